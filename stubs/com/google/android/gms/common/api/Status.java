// Stands in for Play services' Status: the error an autocomplete screen returns.
package com.google.android.gms.common.api;

import java.io.Serializable;

/**
 * Carries no status code or message, unlike Play services' Status.
 */
public final class Status implements Serializable {
}

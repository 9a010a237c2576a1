package bramevik.prophet.astrology.malayalam.cloud;

/**
 * A customer's sex, in the order of PlaceSearchDlg's Sex (0 or 1).
 */
public enum Gender {
    /**
     * Reordering these would change which Sex value each constant stands for.
     */
    Male, Female
}

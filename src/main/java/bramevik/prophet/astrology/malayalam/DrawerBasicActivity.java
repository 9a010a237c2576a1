/*
 * Base activity that sets up the toolbar, the navigation drawer and a billing view model, and
 * opens the app's screens from drawer items. onCreate creates the view model, ties its billing
 * observer to the lifecycle, and observes three subscription flags. Each true flag marks the user
 * authorised and adds a status line. startScreen sends that state to the opened screen as extras,
 * and the subscription item shows it in a dialog.
 */
package bramevik.prophet.astrology.malayalam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.navigation.NavigationView;

import bramevik.prophet.astrology.malayalam.billing.MainActivityViewModel;
import bramevik.prophet.astrology.malayalam.billing.ui.MakePurchaseFragment;

public class DrawerBasicActivity
        extends AppCompatActivity {
    public Context context = this;
    public Toolbar toolbar;
    DrawerLayout drawerLayout;
    /**
     * Status lines start empty and are only ever set, never cleared; they are joined in premium,
     * yearly, monthly order.
     */
    String isPremiumStr = "";
    String isYerlyStr = "";
    String isMonthlyStr = "";
    private MakePurchaseFragment makePurchaseFragment;

    /**
     * Static, so all instances of this activity and its subclasses share one flag; code here only
     * ever sets it to true.
     */
    private static  boolean isAuthrised;


    private MainActivityViewModel mainActivityViewModel;



    /**
     * Each observer follows this activity's lifecycle. A false value changes nothing, so a true
     * from another plan stands.
     */
    public void setupSubscriptionStatusAndString()
    {
        // Check the three subscription options
        mainActivityViewModel.isPremium().observe(this, isValid -> {
            if (isValid) {
                isAuthrised = true;
                isPremiumStr = "Premium subscription is Active!\n";
            }
        });

        mainActivityViewModel.isYearly().observe(this, isValid -> {
            if (isValid) {
                isAuthrised = true;
                isYerlyStr = "Yearly subscription is Active!\n";
            }
        });

        mainActivityViewModel.isMonthly().observe(this, isValid -> {
            if (isValid) {
                isAuthrised = true;
                isMonthlyStr = "Monthly subscription is Active!\n";
            }
        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);

        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The factory takes the repository from the application's container, and ViewModelProvider
        // keeps the same view model across configuration changes.
        MainActivityViewModel.MainActivityViewModelFactory mainActivityViewModelFactory = new MainActivityViewModel.MainActivityViewModelFactory(((AstrologyApplication) getApplication()).appContainer.repository);
        mainActivityViewModel = new ViewModelProvider(this, mainActivityViewModelFactory)
                .get(MainActivityViewModel.class);

        // Let the billing observer follow the activity lifecycle
        getLifecycle().addObserver(mainActivityViewModel.getBillingLifecycleObserver());
        // Must run after the view model exists, since the observers read its LiveData.
        setupSubscriptionStatusAndString();

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            // This method will trigger on item Click of navigation menu
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Toggles the item's checked mark on every tap.
                menuItem.setChecked(!menuItem.isChecked());

                drawer.closeDrawers();

                switch (menuItem.getItemId()) {
                    case R.id.nav_horoscope:
                        startScreen(HoroscopeActivity2.class);
                        break;
                    case R.id.nav_Ephemeris:
                        startScreen(Ephemeris2.class);
                        break;
                    case R.id.nav_Compatibility:
                        startScreen(CompatibilityActivity2.class);
                        break;
                    case R.id.nav_Muhoortham:
                        startScreen(MuhooChartActivity.class);
                        break;
                    case R.id.nav_RasiTurn:
                        startScreen(RasiTurnActivity2.class);
                        break;
                    case R.id.nav_Settings:
                        // Settings opens without the subscription extras or task flags that
                        // startScreen adds.
                        startActivity(new Intent(context, setting_activity.class));
                        break;
                    case R.id.nav_subscription:
                        showAboutDialog();
                        return true;

                }

                return true;
            }
        });



    }
    /**
     * Starts a screen with the subscription state. The values are read when the item is tapped, so
     * a subscription state that has not arrived yet is sent as false with an empty string.
     */
    void startScreen(Class<?> screen) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("isAuthrised",isAuthrised);
        intent.putExtra("isAuthrisedString",isPremiumStr+isYerlyStr+isMonthlyStr);
        // With CLEAR_TOP, if the target already runs in the task, the activities above it close
        // and it receives this intent instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showAboutDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Bramevik Prophet");
        builder.setIcon(R.mipmap.ic_launcher);
        // Status lines appear only after some observer has marked the user authorised.
        if (isAuthrised)
            builder.setMessage(isPremiumStr+isYerlyStr+isMonthlyStr);
        else
            builder.setMessage("No active subscriptions!");

        builder.setNegativeButton("OK", (dialog, which) -> {
        });

        builder.create().show();
    }

    /**
     * The fragment is created once and reused, and the visibility check keeps a second tap from
     * showing it again while it is on screen.
     */
    public void onPurchaseButtonClicked() {
        if (makePurchaseFragment == null) {
            makePurchaseFragment = new MakePurchaseFragment();
        }
        if (!isMakePurchaseFragmentShown()) {
            makePurchaseFragment.show(getSupportFragmentManager(), DIALOG_TAG);

        }
    }

    public boolean isMakePurchaseFragmentShown() {
        return makePurchaseFragment != null && makePurchaseFragment.isVisible();
    }

    private static final String DIALOG_TAG = "dialog";
}

/*
 * Shows a live, searchable list of astrologers for this app, read from the Firestore "Astrologers"
 * collection. onCreate sets up the RecyclerView, the add button and the query. onStart attaches a
 * snapshot listener, and onStop removes it. Each snapshot refills astrologerList, installs a fresh
 * AstrologerAdapter and wires its row and photo taps. A row tap opens AstrologerEdit with that
 * astrologer, and a photo tap opens a dialog built by showPhoto. onPause stores the list's scroll
 * state, and the next snapshot puts it back.
 */
package bramevik.prophet.astrology.malayalam.cloud;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

import bramevik.prophet.astrology.malayalam.R;

public class AstrologerListView extends AppCompatActivity {
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private AstrologerAdapter astrologerAdapter;
    CoordinatorLayout coordinatorlayout;
    /**
     * Position of the last tapped row, used as an index into astrologerList.
     */
    private int mSelectedAstrologerIndex;
    /**
     * Scroll state saved by onPause. Parcelablestate tells the next snapshot that there is
     * something to restore.
     */
    Parcelable state;
    /**
     * Built once in onCreate and listened to from onStart, so it must be set before onStart runs.
     */
    Query query = null;
    /**
     * Handle from the current snapshot listener, which onStop uses to detach it.
     */
    ListenerRegistration registration;
    FirebaseUser user;
    /**
     * One list object, cleared and refilled on each snapshot and handed to every new adapter.
     */
    private final List<Astrologer> astrologerList = new ArrayList<>();
    Astrologer astrologer = null;
    boolean Parcelablestate = false;
    String Chat_count = "0";
    boolean isAuthrised = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = FirebaseAuth.getInstance().getCurrentUser();

        setContentView(R.layout.cloud_astrologer_view);
        coordinatorlayout = findViewById(R.id.coordinatorlayout);

        setTitle("Astrologers");

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setSaveEnabled(true);
        // Kept in a field so onPause and the snapshot callback can save and restore its scroll
        // state.
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        FloatingActionButton fab = findViewById(R.id.fab_add);

        // When the extra is absent this is false, so the add button only shows the subscribe
        // snackbar.
        isAuthrised = getIntent().getBooleanExtra("isAuthrised",false);

        fab.setOnClickListener(view -> {
            if(isAuthrised) {
                Intent editIntent = new Intent(this.getApplicationContext(), AstrologerEdit.class);
                for (Astrologer ast : astrologerList) {
                    // Takes the first astrologer whose publisher mail is the signed-in
                    // user's address. If none matches, the editor opens with no "AstrologerObj"
                    // extra. This needs a signed-in user, since user is read once in onCreate.
                    if (ast.getPublisherMailID().equals(user.getEmail())) {
                        editIntent.putExtra("AstrologerObj", ast);
                        break;
                    }
                }
                startActivity(editIntent);
            }else{
                final Snackbar snackbar= Snackbar.make(coordinatorlayout,
                        "You don't have permission to post your details! Please SUBSCRIBE to lift this limitation.",Snackbar.LENGTH_LONG);
                // The CLOSE action only dismisses the snackbar early, before its long timeout.
                snackbar.setAction("CLOSE", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();

            }
        });


        //astrologers of this app, sorted by place and name
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // Only documents whose packageName equals this app's package are returned. Because an
        // equality filter is combined with ordering on other fields, Firestore needs a matching
        // composite index for this query.
        query = firestore.collection("Astrologers")
                .whereEqualTo("packageName", getPackageName())
                .orderBy("place", Query.Direction.ASCENDING)
                .orderBy("name", Query.Direction.ASCENDING);

        // Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Saved here so the position survives leaving the screen, for example while AstrologerEdit
        // is open.
        state = mLayoutManager.onSaveInstanceState();
        Parcelablestate = true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Closes this screen and returns to whatever started it, instead of navigating to a
            // parent activity.
            finish();
            return true;
        }

        // Any other item id is left unhandled.
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cloud_astrologer_list, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.itemSearch);
        // The search filter goes through astrologerAdapter, which exists only after the first
        // snapshot arrives. Typing before that point filters nothing.
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        // Filtering already runs on every keystroke, so the Done key and submit have nothing more
        // to do. onQueryTextSubmit returns false, which leaves SearchView's default handling in
        // place.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (astrologerAdapter != null) astrologerAdapter.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String nquery) {
                return false;
            }


        });

        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is attached on every onStart and removed in onStop, so one listens at a time.
        registration = query.addSnapshotListener((value, e) -> {
            if (e != null) {
                // On a listen error the list and adapter keep the content of the previous
                // snapshot.
                Log.w("YourTag", "Listen failed.", e);
                return;
            }
            // Each snapshot holds the full result set, so the list is replaced, not appended to.
            // Without the clear, rows would repeat on every update.
            astrologerList.clear();
            for (QueryDocumentSnapshot doc : value) {
                if (doc.exists()) {

                    // Firestore maps the document's fields onto Astrologer's properties.
                    Astrologer i = doc.toObject(Astrologer.class);

                    astrologerList.add(i);
                }
            }
            // A new adapter is made for each snapshot, so the click listeners below must be
            // attached again every time.
            astrologerAdapter = new AstrologerAdapter(astrologerList);
            recyclerView.setAdapter(astrologerAdapter);
            // For example, a snapshot of 12 documents gives the title "Astrologers(12)".
            setTitle("Astrologers(" + astrologerAdapter.getItemCount()+ ")");

            // Restores once after a pause has saved a state. On first launch there is nothing to
            // restore.
            if (Parcelablestate) {
                // This runs after setAdapter, so the restored position refers to rows that already
                // exist.
                mLayoutManager.onRestoreInstanceState(state);
                Parcelablestate = false;
            }

            astrologerAdapter.setOnItemClickListener(position -> {
                mSelectedAstrologerIndex = position;

                // The adapter position is used directly as an index into astrologerList.
                Astrologer astrologer = astrologerList.get(mSelectedAstrologerIndex);
                Intent i = new Intent(this.getApplicationContext(), AstrologerEdit.class);
                i.putExtra("AstrologerObj", astrologer);
                startActivity(i);
            });


            astrologerAdapter.setOnPhotoClickListener(position -> {
                        mSelectedAstrologerIndex = position;
                        Astrologer astrologer = astrologerList.get(mSelectedAstrologerIndex);
                        showPhoto(this, astrologer.getName(), astrologer.getImgPath());
                    }
            );

        });


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching here stops updates while the screen is not visible. onStart then attaches a
        // new listener.
        registration.remove();
    }



    // Shows a name and photo in a title-less dialog. The progress bar is hidden once Glide
    // finishes, whether it succeeds or fails.
    static void showPhoto(AppCompatActivity activity, String name, String imgPath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The empty handler is enough, because AlertDialog dismisses itself when a button is
        // clicked.
        builder.setPositiveButton("Close", (dialog, id) -> {

        });
        AlertDialog alertDialog = builder.create();
        View alertLayout = activity.getLayoutInflater().inflate(R.layout.image_dialog, null);
        // The feature is requested before show(), the point after which it can no longer be set.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView photoImageView = alertLayout.findViewById(R.id.photoImg);
        TextView profileName = alertLayout.findViewById(R.id.name_text);
        profileName.setText(name);
        final ProgressBar progressBar = alertLayout.findViewById(R.id.prograssBar);
        // With a null path, no load is started and the camera icon is shown instead.
        if (imgPath != null) {
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(imgPath)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.INVISIBLE);
                            // Returning false lets Glide go on with its usual handling of the
                            // target, such as showing an error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    }).into(photoImageView);

        } else {
            photoImageView.setImageResource(R.drawable.icon_camera);
            progressBar.setVisibility(View.INVISIBLE);
        }

        photoImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        alertDialog.setView(alertLayout);
        alertDialog.show();
    }

    /**
     * Returns true only when Integer.parseInt accepts the whole string. For example, "42" and "-7"
     * give true, while "4.2", "", null and "2147483648" (beyond int range) all give false.
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

}

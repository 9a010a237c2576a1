/*
 * Listens to the Customers documents whose astrologerID is the signed-in user's uid, ordered by
 * name, and rebuilds the list on every snapshot. Each snapshot refills one shared list, makes a
 * new adapter with its select and photo listeners, and updates the title count; the search box
 * filters through whichever adapter is current. Choosing a row's select icon returns that customer
 * to the caller as the activity result.
 */
package bramevik.prophet.astrology.malayalam.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

import bramevik.prophet.astrology.malayalam.R;

/**
 * Lists the signed-in user's customers by name, live from Firestore, with search and a photo
 * preview. Started for a result with extra "showSelect" true, a row's select icon finishes with
 * that customer as extra "CustomerObj".
 */
public class CustomerListView extends AppCompatActivity {
    RecyclerView recyclerView;
    private CustomerAdapter customerAdapter;
    private final List<Customer> customerList = new ArrayList<>();
    Query query;
    boolean showSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_customer_view);
        setTitle("Customers");
        showSelect = getIntent().getBooleanExtra("showSelect", false);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // getCurrentUser is used without a null check, so this screen expects a signed-in user.
        query = FirebaseFirestore.getInstance().collection("Customers")
                .whereEqualTo("astrologerID", FirebaseAuth.getInstance().getCurrentUser().getUid())
                .orderBy("name", Query.Direction.ASCENDING);
        // Fires once with the current results and again on every change; on an error the list
        // already shown stays as it is.
        query.addSnapshotListener((value, e) -> {
            if (e != null) {
                Log.w("CustomerListView", "Listen failed.", e);
                return;
            }
            // Cleared and refilled in place, so the list object that the listeners index into
            // stays the same.
            customerList.clear();
            for (QueryDocumentSnapshot doc : value) {
                customerList.add(doc.toObject(Customer.class));
            }
            // A new adapter is made for each snapshot, so the two listeners below are attached
            // again each time.
            customerAdapter = new CustomerAdapter(customerList, showSelect);
            recyclerView.setAdapter(customerAdapter);
            setTitle("Customers(" + customerAdapter.getItemCount() + ")");

            customerAdapter.setSelectClickListener(position -> {
                // The customer is taken from the shared list at the tapped position and returned
                // under "CustomerObj" with RESULT_OK.
                setResult(RESULT_OK, new Intent().putExtra("CustomerObj", customerList.get(position)));
                finish();
            });
            customerAdapter.setOnPhotoClickListener(position ->
                    AstrologerListView.showPhoto(this, customerList.get(position).getName(), customerList.get(position).getImgPath()));
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate just closes the screen, so a caller waiting for a
        // customer gets RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cloud_astrologer_list, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.itemSearch).getActionView();
        // Filtering already happens on every text change, so submit has nothing to do and the
        // action key only ends input.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke filters again through the adapter made by the latest snapshot.
                customerAdapter.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String nquery) {
                return false;
            }
        });
        return true;
    }
}

/*
 * Shows a form for an astrologer record in Firestore's Astrologers collection, filled from the
 * passed object when there is one. Picking a photo only previews it and remembers its Uri. save
 * checks the coordinates and the name, picks the target document (a new id or the existing one),
 * builds a fresh Astrologer from the fields and the signed-in user, and writes it, uploading the
 * shown photo first when one was picked. The activity closes only after a successful write.
 */
package bramevik.prophet.astrology.malayalam.cloud;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import java.io.IOException;

import bramevik.prophet.astrology.malayalam.R;

/**
 * Edits the astrologer given as extra "AstrologerObj", or creates one when none is given, for the
 * signed-in user; another user's entry is shown without Save.
 */
public class AstrologerEdit extends AppCompatActivity {
    /**
     * Request code that links onActivityResult back to the photo chooser.
     */
    private static final int CHOOSE_IMAGE = 101;
    EditText etName, etPlace, etAddress, etMobile, etDetails, etLatitude, etLongitude;
    ImageView imageViewPhoto;
    /**
     * Set only after a picked image has loaded into the preview; save uses it to decide whether to
     * upload.
     */
    Uri uriImage;
    FirebaseUser user;
    Astrologer astrologer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_astrologer_edit);
        setTitle("Astrologer");
        user = FirebaseAuth.getInstance().getCurrentUser();

        etName = findViewById(R.id.etName);
        etPlace = findViewById(R.id.etPlace);
        etAddress = findViewById(R.id.etAddress);
        etMobile = findViewById(R.id.etMobile);
        etDetails = findViewById(R.id.etDetails);
        etLatitude = findViewById(R.id.etLatitude);
        etLongitude = findViewById(R.id.etLongitude);
        imageViewPhoto = findViewById(R.id.imgPhoto);
        Button btnSave = findViewById(R.id.btnSave);

        // A missing extra gives null, which makes this a new record.
        astrologer = (Astrologer) getIntent().getSerializableExtra("AstrologerObj");
        if (astrologer != null) {
            etName.setText(astrologer.getName());
            etPlace.setText(astrologer.getPlace());
            etAddress.setText(astrologer.getAddress());
            etMobile.setText(astrologer.getMobileNo());
            etDetails.setText(astrologer.getDetails());
            etLatitude.setText(String.valueOf(astrologer.getLatitude()));
            etLongitude.setText(String.valueOf(astrologer.getLongitude()));
            if (astrologer.getImgPath() != null) {
                Glide.with(this).load(astrologer.getImgPath()).into(imageViewPhoto);
            }
            // Only its publisher may change an entry, as with messages; others only read it
            if (!user.getUid().equals(astrologer.getPublisherID())) btnSave.setVisibility(View.GONE);
        }
        imageViewPhoto.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Photo"), CHOOSE_IMAGE);
        });
        btnSave.setOnClickListener(v -> save());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Other request codes, cancellations and results without data are ignored, so cancelling a
        // later pick keeps any earlier choice.
        if (requestCode == CHOOSE_IMAGE && resultCode == RESULT_OK && result != null && result.getData() != null) {
            uriImage = result.getData();
            try {
                imageViewPhoto.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), uriImage));
            } catch (IOException e) {
                // Cleared when the bitmap cannot be read, so save does not upload a photo whose
                // preview never appeared.
                uriImage = null;
                e.printStackTrace();
            }
        }
    }

    private void save() {
        double latitude, longitude;
        try {
            // Both must parse before anything else is checked; an empty field also throws
            // NumberFormatException, so the user sees the toast instead of a saved zero.
            latitude = Double.parseDouble(etLatitude.getText().toString());
            longitude = Double.parseDouble(etLongitude.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Latitude and longitude must be numbers", Toast.LENGTH_LONG).show();
            return;
        }
        if (etName.getText().toString().trim().isEmpty()) {
            etName.setError("Name?");
            return;
        }
        // document() with no path makes a reference with a new random id locally, so the id is
        // known before anything is written and can name both the record and its photo file.
        DocumentReference docRef = astrologer == null
                ? FirebaseFirestore.getInstance().collection("Astrologers").document()
                : FirebaseFirestore.getInstance().collection("Astrologers").document(astrologer.getAstrologerID());
        // Built from scratch each time: the app's package name and the signed-in user's uid, email
        // and display name are passed in, the final argument is null, and an existing image path
        // is carried over unless an upload below replaces it.
        Astrologer edited = new Astrologer(getPackageName(), etName.getText().toString(), etPlace.getText().toString(),
                etAddress.getText().toString(), astrologer == null ? null : astrologer.getImgPath(), etMobile.getText().toString(),
                etDetails.getText().toString(), docRef.getId(), user.getUid(), user.getEmail(), user.getDisplayName(), latitude, longitude, null);

        if (uriImage == null) {
            write(docRef, edited);
            return;
        }
        // The upload gets the preview view and a storage path named after the document id; on
        // success its result becomes the image path, and on failure the record is still written
        // with the old path.
        MessageListView.upload(imageViewPhoto, FirebaseStorage.getInstance().getReference("AstrologerImgs/" + docRef.getId() + ".jpg"))
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        edited.setImgPath(task.getResult().toString());
                    } else {
                        Toast.makeText(getApplicationContext(), "Photo not saved!", Toast.LENGTH_LONG).show();
                    }
                    write(docRef, edited);
                });
    }

    private void write(DocumentReference docRef, Astrologer edited) {
        // set replaces the whole document; on failure the activity stays open, so the user can try
        // again.
        docRef.set(edited).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Toast.makeText(getApplicationContext(), "Details saved...", Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Details not saved!", Toast.LENGTH_LONG).show();
            }
        });
    }
}

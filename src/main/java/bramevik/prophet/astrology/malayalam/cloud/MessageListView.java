/*
 * Shows this app's Firestore chat messages in a live list and lets the user post, edit and delete
 * them. onCreate wires the views and builds a query for the app's own messages. onStart attaches a
 * snapshot listener that rebuilds the list and a fresh adapter on each change, and onStop removes
 * it. Posting goes through Save: if an image was picked in onActivityResult, Save first uploads it
 * to Firebase Storage under the new document's id, then writes the document with the image's
 * download URL. The scroll position is saved in onPause and restored on the next snapshot, and
 * opening the screen zeroes the notification count that the messaging service raises.
 */
package bramevik.prophet.astrology.malayalam.cloud;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import bramevik.prophet.astrology.malayalam.R;

public class MessageListView extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult for the image picker and checked again in
     * onActivityResult.
     */
    private static final int CHOOSE_IMAGE = 101;
    Context mContext;
    FirebaseUser user;
    RelativeLayout relativeLayout;
    FloatingActionButton fabGetImage, fabChat;
    ImageView imageViewMessage;
    /**
     * Content URI of the picked image. When it is non-null, Save takes the upload path, and it is
     * reset to null after an upload attempt or a failed load.
     */
    Uri uriImage;
    ProgressBar progressBar;
    Query query = null;
    ListenerRegistration registration;
    /**
     * Download URL of the last upload, put into the saved message and reset to null once the save
     * is started.
     */
    String ImageUrl;
    private EditText MyMessage;
    private final List<Message> MessageList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private MessageAdapter messageAdapter;
    private int mSelectedMessageIndex;
    /**
     * Set in onPause, with state holding the layout manager's scroll state; the next snapshot
     * restores that state once and clears the flag.
     */
    boolean Parcelablestate = false;
    Parcelable state;
    /**
     * Read from the launching intent. The value false, which is also the default when the extra is
     * absent, blocks posting with a snackbar.
     */
    boolean isAuthrised = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        isAuthrised = getIntent().getBooleanExtra("isAuthrised", false);
        // Cached signed-in user, used later for the publisher email and name and for the ownership
        // check on tap.
        user = FirebaseAuth.getInstance().getCurrentUser();
        setContentView(R.layout.cloud_message_activity);
        relativeLayout = findViewById(R.id.relativeLayout);
        setTitle("Messaging");

        //recyclerView for Chat list
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerViewChats);
        TextInputLayout textInputLayout = (TextInputLayout) findViewById(R.id.etMyMessageLayout);

        MyMessage = (EditText) findViewById(R.id.etMyMessage);
        imageViewMessage = findViewById(R.id.imgChat);
        recyclerView.setSaveEnabled(true);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.progressbar);
        progressBar.bringToFront();
        fabChat = (FloatingActionButton) findViewById(R.id.fab_send_chat);
        fabGetImage = (FloatingActionButton) findViewById(R.id.fab_get_image1);
        // The send button only posts for authorised users; others get an indefinite snackbar whose
        // CLOSE action dismisses it.
        fabChat.setOnClickListener(v -> {
            if (isAuthrised){
                Save();
            } else {
                final Snackbar snackbar = Snackbar.make(relativeLayout, "You don't have permission to post messages! Please SUBSCRIBE to lift this limitation.", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("CLOSE", v12 -> snackbar.dismiss());
                snackbar.show();
            }
        });

        // Opens a chooser for any image type; the result comes back to onActivityResult under
        // CHOOSE_IMAGE.
        fabGetImage.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Place Logo"), CHOOSE_IMAGE);
        });

        mContext = this;

        MyMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text and image buttons swap. Typing one character shows send and hides the
                // image picker, and clearing the field reverses this, so an image can only be
                // picked while the text is empty and a post is only sent once there is text.
                if (s.toString().length() > 0) {
                    fabChat.setVisibility(View.VISIBLE);
                    fabGetImage.setVisibility(View.GONE);
                } else {
                    fabChat.setVisibility(View.GONE);
                    fabGetImage.setVisibility(View.VISIBLE);
                }
            }
        });

        // Matches only messages whose packageName equals this app's package, newest timestamp
        // first. The listener is attached in onStart, so the query must exist before then.
        query = FirebaseFirestore.getInstance()
                .collection("Messages")
                .whereEqualTo("packageName", getPackageName())
                .orderBy("timestamp", Query.Direction.DESCENDING);

        // Resets the unread counter kept under the notifications key, the same key
        // MyFirebaseMessagingService increments on each incoming message.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt("notifications", 0);
        editor.apply();


        //cancelling notifications
        NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears all of this app's shown notifications now that the messages are on screen.
        nMgr.cancelAll();

    }

    @Override

    protected void onStart() {

        super.onStart();

        // The listener is stored so onStop can remove it. Each onStart adds a new one, and its
        // first callback delivers the current result set.
        registration = query.addSnapshotListener((queryDocumentSnapshots, e) -> {
            // On an error the list is left as it was and only a warning is logged.
            if (e != null) {
                Log.w("YourTag", "Listen failed.", e);
                return;
            }

            // Each snapshot holds the full result, so the list is rebuilt from scratch rather than
            // patched.
            MessageList.clear();

            for (QueryDocumentSnapshot doc : queryDocumentSnapshots) {
                if (doc.exists()) {
                    Message message = doc.toObject(Message.class);
                    MessageList.add(message);
                }
            }

            // A new adapter, given the current user's email, replaces the old one on every
            // snapshot, which is why both click listeners below are set again each time.
            messageAdapter = new MessageAdapter(MessageList, FirebaseAuth.getInstance().getCurrentUser().getEmail());
            recyclerView.setAdapter(messageAdapter);
            // Restores the scroll position saved in onPause, once, so setting the new adapter does
            // not leave the list at the top after returning to the screen.
            if (Parcelablestate) {
                mLayoutManager.onRestoreInstanceState(state);
                Parcelablestate = false;
            }

            messageAdapter.setOnItemClickListener((view, position) -> {
                final Message message = MessageList.get(position);
                // Edit and delete are offered when the message's publisher email matches the
                // signed-in email, or when the signed-in uid equals one fixed uid; anyone else
                // gets a snackbar.
                if (message.getPublisherMailID().equals(user.getEmail()) || user.getUid().equals("S1iiQVdrpghXVvI3doSzyioVXmS2")) {
                    ShowChatUpdateDeleteDlg(message);
                } else {
                    final Snackbar snackbar = Snackbar.make(view, user.getEmail() + ", \nYou can’t Delete/Edit others' message!", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("CLOSE", view1 -> {
                    });
                    snackbar.show();
                }
            });

            messageAdapter.setOnMessageClickListener(position -> {
                final Message message = MessageList.get(position);
                // Tapping a message prefills the input with an address line. For example,
                // publisher name N and mail m give "Atten. : N (m)" plus a newline, which also
                // shows the send button.
                MyMessage.setText("Atten. : " + message.getPublisherName() + " (" + message.getPublisherMailID() + ")\n");
            });
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops Firestore updates while the screen is hidden; onStart registers a fresh listener.
        registration.remove();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow in the action bar closes this screen; other items are not handled here.
        if (id == android.R.id.home) {
            this.finish();
            return true;
        }

        return false;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.cloud_message_list, menu);
        MenuItem item = menu.findItem(R.id.itemSearch);
        final SearchView searchView = (SearchView) item.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters the current adapter as the search text changes. Before the first
                // snapshot there is no adapter, so typing does nothing.
                if (messageAdapter != null) messageAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs before onStop removes the listener, so the scroll position is captured while the
        // list is still filled.
        state = mLayoutManager.onSaveInstanceState();
        Parcelablestate = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {

        super.onActivityResult(requestCode, resultCode, result);
        // Only a successful pick from CHOOSE_IMAGE is handled; a cancelled pick keeps any earlier
        // image.
        if (requestCode == CHOOSE_IMAGE && resultCode == RESULT_OK) {
            if (result != null && result.getData() != null) {
                uriImage = result.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uriImage);
                    imageViewMessage.setImageBitmap(bitmap);
                } catch (IOException e) {
                    // If the bitmap can't be read, the pick is dropped so Save takes the text-only
                    // path.
                    uriImage = null;
                    imageViewMessage.setImageBitmap(null);
                    e.printStackTrace();
                }
            }
        }
    }

    private void Save() {
        // document() makes a new reference with a generated id but writes nothing yet. The same id
        // names the image file, which is how the Delete action finds the image later.
        final DocumentReference addedDocRef = FirebaseFirestore.getInstance().collection("Messages").document();
        final StorageReference storageReference = FirebaseStorage.getInstance().getReference("MessageImgs/" + addedDocRef.getId() + ".jpg");

        if (uriImage != null) {
            // Image path: upload first, then write the document with the download URL.
            progressBar.setVisibility(View.VISIBLE);

            imageViewMessage.setDrawingCacheEnabled(true);
            imageViewMessage.buildDrawingCache();

            // Both outcomes write the document. On failure, ImageUrl is still null from the last
            // reset, so the message is saved without an image.
            Task<Uri> task = upload(imageViewMessage, storageReference).addOnCompleteListener(task12 -> {
                if (task12.isSuccessful()) {
                    ImageUrl = task12.getResult().toString();

                    addedDocRef.set(new Message(addedDocRef.getId(), getPackageName(), MyMessage.getText().toString(), ImageUrl, user.getEmail(), user.getDisplayName(), null)).addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), "Message published...", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Message not published! ", Toast.LENGTH_LONG).show();
                        }
                    });
                    // The form is cleared as soon as the write is started, without waiting for its
                    // result, which only shows a toast.
                    progressBar.setVisibility(View.GONE);
                    MyMessage.setText(null);
                    imageViewMessage.setImageBitmap(null);
                    ImageUrl = null;
                    uriImage = null;
                } else {

                    addedDocRef.set(new Message(addedDocRef.getId(), getPackageName(), MyMessage.getText().toString(), ImageUrl, user.getEmail(), user.getDisplayName(), null)).addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), "Message published...", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Message not published!", Toast.LENGTH_LONG).show();
                        }
                    });
                    progressBar.setVisibility(View.GONE);
                    MyMessage.setText(null);
                    imageViewMessage.setImageBitmap(null);
                    ImageUrl = null;
                    uriImage = null;
                }
            });
        } else {
            // Text-only path: ImageUrl is null here, since it is reset after every save.
            addedDocRef.set(new Message(addedDocRef.getId(), getPackageName(), MyMessage.getText().toString(), ImageUrl, user.getEmail(), user.getDisplayName(), null)).addOnCompleteListener(task1 -> {
                if (task1.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Message published...", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Message not published!", Toast.LENGTH_LONG).show();
                }
            });
            progressBar.setVisibility(View.GONE);
            MyMessage.setText(null);
            imageViewMessage.setImageBitmap(null);
            ImageUrl = null;
        }

    }


    // Uploads the shown image as a JPEG and gives its download URL.
    static Task<Uri> upload(ImageView imageViewMessage, StorageReference storageReference) {
        // The cast requires a BitmapDrawable, which setImageBitmap in onActivityResult provides.
        Bitmap bitmap = ((BitmapDrawable) imageViewMessage.getDrawable()).getBitmap();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 30 on the 0 to 100 JPEG scale keeps the upload small at some loss of detail.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        byte[] data = byteArrayOutputStream.toByteArray();

        UploadTask uploadTask = storageReference.putBytes(data);
        // Rethrowing the upload's exception makes the returned task fail instead of asking for a
        // URL that does not exist. On success it chains to the download URL.
        return uploadTask.continueWithTask((Continuation<UploadTask.TaskSnapshot, Task<Uri>>) task1 -> {
            if (!task1.isSuccessful()) {
                throw task1.getException();
            }
            return storageReference.getDownloadUrl();
        });
    }


    private void ShowChatUpdateDeleteDlg(final Message msg) {

        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setTitle("Chat message");
        dlgAlert.setMessage("Message");

        final EditText input = new EditText(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        // The edit box starts with the current text; Update writes only the messageText field of
        // the message's document.
        input.setText(msg.getMessageText());
        dlgAlert.setView(input);
        dlgAlert.setIcon(R.drawable.ic_menu_chat);

        dlgAlert.setNegativeButton("Cancel", null);
        dlgAlert.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                FirebaseFirestore.getInstance().collection("Messages").document(msg.getUniqId()).update("messageText", input.getText().toString()).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        Toast.makeText(getApplicationContext(), "Message Updated...", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        dlgAlert.setNeutralButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (msg.getImgPath() != null) {
                    // The image is deleted first, by the document id it was stored under. The
                    // document is then deleted whether that succeeds or fails, so a missing image
                    // file doesn't block removal.
                    FirebaseStorage.getInstance().getReference("MessageImgs/" + msg.getUniqId() + ".jpg").delete().addOnSuccessListener(aVoid -> FirebaseFirestore.getInstance().collection("Messages").document(msg.getUniqId()).delete().addOnCompleteListener(task2 -> {
                        if (task2.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), "Message Deleted...", Toast.LENGTH_LONG).show();
                        }
                    })).addOnFailureListener(e -> FirebaseFirestore.getInstance().collection("Messages").document(msg.getUniqId()).delete().addOnCompleteListener(task2 -> {
                        if (task2.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), "Message Deleted...", Toast.LENGTH_LONG).show();
                        }
                    }));
                } else {
                    // With no image path, only the document is deleted, and a failure shows no
                    // toast.
                    FirebaseFirestore.getInstance().collection("Messages").document(msg.getUniqId()).delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                            if (task.isSuccessful()) {
                                Toast.makeText(getApplicationContext(), "Message Deleted...", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }
        });
        dlgAlert.create().show();
    }
}

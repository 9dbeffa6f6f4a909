package lorbetec.example.com.supplos_q_track_client.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import lorbetec.example.com.supplos_q_track_client.R;

/**
 * Input screen of the add document task: a scanned code.
 */
public class AddDocumentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_document);
    }
}

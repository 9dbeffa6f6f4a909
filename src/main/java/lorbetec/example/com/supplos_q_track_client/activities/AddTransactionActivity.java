package lorbetec.example.com.supplos_q_track_client.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import lorbetec.example.com.supplos_q_track_client.R;
import lorbetec.example.com.supplos_q_track_client.config.Meta;

/**
 * Input screen of the add transaction task: a scanned code and a date.
 */
public class AddTransactionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_transaction);

        // The date is typed or picked only where manual date input is allowed
        findViewById(R.id.date_input).setEnabled(Meta.ALLOW_TRANSACTION_DATE_INPUT);
    }
}

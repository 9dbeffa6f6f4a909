/*
 * Shows a menu screen with the app version filled into a string resource, and opens one of three
 * entry screens, for documents, schedule items or transactions, when the matching control is
 * tapped.
 */
package lorbetec.example.com.supplos_q_track_client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import lorbetec.example.com.supplos_q_track_client.R;
import lorbetec.example.com.supplos_q_track_client.config.Meta;

public class ChooseTaskActivity extends AppCompatActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_task);

        TextView textViewVersion = findViewById(R.id.text_view_version);
        // The version string resource takes Meta.VERSION as a format argument, so the text shown
        // changes whenever that constant does.
        textViewVersion.setText(getResources().getString(R.string.app_version, Meta.VERSION));
    }

    /**
     * The layout calls this by name, so the unused View parameter must stay; each starter pushes a
     * new activity and leaves this menu on the back stack.
     */
    public void startAddDocument(View view) {
        startActivity(new Intent(this, AddDocumentActivity.class));
    }

    public void startAddScheduleItem(View view) {
        startActivity(new Intent(this, AddScheduleItemActivity.class));
    }

    public void startAddTransaction(View view) {
        startActivity(new Intent(this, AddTransactionActivity.class));
    }

}

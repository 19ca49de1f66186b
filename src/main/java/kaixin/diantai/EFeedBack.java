/*
 * Feedback screen: the typed text is handed to whatever mail app the user picks, with a fixed
 * subject. Nothing is sent by the app itself.
 */
package kaixin.diantai;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 意见反馈：用邮件应用发出
 */
public class EFeedBack extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        final EditText text = findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = text.getText().toString().trim();
                // After trim, input made only of spaces counts as empty and just shows a hint.
                if (content.length() == 0) {
                    Toast.makeText(EFeedBack.this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // ACTION_SENDTO with a mailto URI limits the choices to mail apps; the chooser
                // lets the user pick one each time.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@app.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
                intent.putExtra(Intent.EXTRA_TEXT, content);
                startActivity(Intent.createChooser(intent, "意见反馈"));
            }
        });
    }
}

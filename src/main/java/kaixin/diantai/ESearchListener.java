/*
 * Drives the title-bar search box. The first tap on the icon swaps the title for the input box; a
 * second tap, or the keyboard's search action, opens ESearchActivity with the trimmed keyword.
 * hideeditsearch swaps back and restores the title text that was given to the constructor.
 */
package kaixin.diantai;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 标题栏的搜索：点图标在标题处打开输入框，再点或按键盘的搜索键就搜索
 */
public class ESearchListener implements View.OnClickListener, TextView.OnEditorActionListener {
    private Activity activity;
    private EditText editSearch;
    private TextView title;
    private String titleText;

    public ESearchListener(Activity activity, ImageView search, EditText editSearch, TextView title, String titleText) {
        this.activity = activity;
        this.editSearch = editSearch;
        this.title = title;
        this.titleText = titleText;
    }

    @Override
    public void onClick(View v) {
        // The box's visibility is the only state: hidden means reveal it, visible means search.
        if (editSearch.getVisibility() != View.VISIBLE) {
            title.setVisibility(View.GONE);
            editSearch.setVisibility(View.VISIBLE);
            editSearch.requestFocus();
        } else {
            search();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            // Returning true consumes the search action; other actions go to the default handling.
            return true;
        }
        return false;
    }

    private void search() {
        String keyword = editSearch.getText().toString().trim();
        // An all-space keyword is treated as empty: only a hint is shown and no page opens.
        if (keyword.length() == 0) {
            Toast.makeText(activity, R.string.search_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, ESearchActivity.class);
        intent.putExtra("search", keyword);
        activity.startActivity(intent);
    }

    /**
     * Also puts back titleText, in case the title's text was changed in the meantime.
     */
    public void hideeditsearch() {
        editSearch.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setText(titleText);
    }
}

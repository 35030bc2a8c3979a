/*
 * Shows a free-text survey question and writes the typed text back into the question as its
 * answer. onCreate reads the question from the arguments, and configureView finds the title and
 * the input and sizes the input. onViewCreated then binds the question, which fills the title, the
 * hint and any saved answer before a delayed task attaches the fragment as TextWatcher. After
 * that, each edit goes through afterTextChanged, which stores the text and notifies the listener.
 * onDestroyView detaches the watcher and cancels an attach that is still pending.
 */
package com.instabug.survey.ui.survey.text;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.instabug.survey.R;
import com.instabug.survey.models.Question;
import com.instabug.survey.ui.survey.FragmentListener;
import com.instabug.survey.ui.survey.GestureSurveyFragment;
import com.instabug.survey.utils.KeyboardUtils2;

/**
 * Fragment for the UI that gets shown when a survey question is a free text question.
 * Includes a title and a text input.
 */
public abstract class BaseTextQuestionFragment extends GestureSurveyFragment implements TextWatcher {

    /**
     * Set in configureView and cleared in onDestroyView, so methods that use it check for null
     * first.
     */
    protected EditText editText;

    /**
     * Attaches the TextWatcher to the input after a short delay.
     */
    private Runnable attachWatcherTask;

    /**
     * @param question a question to show on the UI.
     * @return Returns an instance of a new TextQuestionFragment.
     */
    public static BaseTextQuestionFragment newInstance(boolean shouldChangeContainerHeight, Question question, FragmentListener fragmentListener) {
        // Builds a TextQuestionFragment, and the listener is held only on that instance, not in
        // the arguments bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", question);
        bundle.putBoolean("should_change_container_height", shouldChangeContainerHeight);
        TextQuestionFragment textQuestionPresenter = new TextQuestionFragment();
        textQuestionPresenter.setArguments(bundle);
        textQuestionPresenter.setListener(fragmentListener);
        return textQuestionPresenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.h;
    }

    /**
     * Transforms the title text before it is displayed.
     */
    protected String applyTextTransform(@NonNull String text) {
        // Returns the title unchanged by default, and subclasses override it to change the
        // displayed title.
        return text;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each change replaces the whole answer with the current text, so clearing the field
        // stores an empty string.
        if (question == null) return;
        question.setAnswer(editable.toString());
        if (listener != null) listener.onQuestionAnswered(question);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {} //NOOP

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {} //NOOP

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this fragment instance, and so its question and listener, across configuration
        // changes.
        setRetainInstance(true);
        //saving question if not null to be set in onViewCreated
        if (getArguments() != null) {
            question = (Question) getArguments().getSerializable("question");
        }
    }

    @Override
    protected void configureView(View view, Bundle savedInstanceState) {
        super.configureView(view, savedInstanceState);
        titleText = view.findViewById(R.id.w);
        editText = view.findViewById(R.id.n);

        if (editText == null) return;

        // Gives the input a fixed pixel height from a dimension resource, overriding the layout's
        // own height. The cast below expects a RelativeLayout parent.
        editText.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.a);

        RelativeLayout.LayoutParams editTextParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
        editTextParams.bottomMargin = 10;

        limitTitleLines();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusableInTouchMode(true);
        if (question != null) {
            bindQuestion(question);
        }
    }

    /**
     * Does nothing until configureView has found both views. The watcher is attached 200 ms after
     * binding, so the setText in setTextFromQuestion, which runs first, does not fire
     * afterTextChanged and re-send the restored answer to the listener.
     */
    public void bindQuestion(@NonNull Question question) {
        final EditText editText = this.editText;
        TextView titleText = this.titleText;

        if (titleText == null || editText == null) return;

        String title = null;
        if (question.getTitle() != null) {
            title = applyTextTransform(question.getTitle());
        }
        if (title != null) {
            titleText.setText(title);
        }

        editText.setHint(getLocalizedString(R.string.h));
        this.attachWatcherTask = new Runnable() {
            @Override
            public void run() {
                editText.addTextChangedListener(BaseTextQuestionFragment.this);
            }
        };
        editText.postDelayed(attachWatcherTask, 200);

        setTextFromQuestion(question);
    }

    private void setTextFromQuestion(Question question) {
        // A null or empty saved answer leaves the input untouched.
        if (question.getAnswer() == null || question.getAnswer().isEmpty()) return;

        if (editText != null) {
            editText.setText(question.getAnswer());
        }
    }

    public void showKeyboard() {
        if (getHostActivity() != null && editText != null) {
            editText.requestFocus();
            KeyboardUtils2.showKeyboard(getHostActivity(), editText);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EditText editText = this.editText;
        if (editText != null) {
            editText.removeTextChangedListener(this);
            if (attachWatcherTask != null) {
                editText.removeCallbacks(attachWatcherTask);
                attachWatcherTask = null;
                this.editText = null;
            }
        }
    }

    @Override
    public String getFragmentTag() {
        // Whitespace-only text counts as empty and gives null. Any other text is returned
        // untrimmed, so "  hi " stays as it is.
        if (editText != null && !editText.getText().toString().trim().equals("")) {
            return editText.getText().toString();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Clears the listener before the superclass teardown, so a late afterTextChanged no longer
        // notifies it.
        this.listener = null;
        super.onDestroy();
    }
}

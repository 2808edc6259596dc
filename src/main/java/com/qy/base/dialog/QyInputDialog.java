/*
 * Shows a dialog with a title, one text field and cancel/confirm buttons, and hands the entered
 * text to an OnInputListener. initView binds the four views and wires the buttons; the chained
 * setters then write into those views. Builder collects settings first and applies them through
 * the same setters in build. Cancel always closes the dialog, while confirm asks the listener
 * whether to close.
 */
package com.qy.base.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qy.base.R;

/**
 * 输入文本框
 */
public class QyInputDialog extends BaseDialog {
    private TextView tvTitle;
    private EditText etInput;
    private TextView tvCancel;
    private TextView tvConfirm;

    /**
     * setConfirmButton and setOnInputListener both assign this field, so whichever runs last
     * decides the listener.
     */
    private OnInputListener mOnInputListener;

    public QyInputDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qy_dialog_input;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        etInput = findViewById(R.id.et_input);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);

        // 设置取消按钮点击事件
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置确认按钮点击事件
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, confirm just closes the dialog. With one, the text is read at
                // click time and the dialog stays open when onConfirm returns false, so rejected
                // input stays in the field for the user to correct.
                if (mOnInputListener != null) {
                    String inputText = etInput.getText().toString();
                    boolean shouldDismiss = mOnInputListener.onConfirm(QyInputDialog.this, inputText);
                    if (shouldDismiss) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            }
        });
    }

    public interface OnInputListener {
        /**
         * 确认按钮点击回调
         * @param dialog 弹框实例
         * @param inputText 输入的文本
         * @return true允许关闭弹框，false不关闭
         */
        boolean onConfirm(QyInputDialog dialog, String inputText);
    }

    /**
     * This and the setters below do nothing to the view if initView has not bound it yet, though
     * setConfirmButton still stores the listener; each returns this for chaining.
     */
    public QyInputDialog setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        return this;
    }

    public QyInputDialog setHint(String hint) {
        if (etInput != null) {
            etInput.setHint(hint);
        }
        return this;
    }

    /**
     * The cursor goes to the end of the new text, e.g. position 3 for "abc", so typing appends
     * instead of inserting at the start.
     */
    public QyInputDialog setDefaultText(String defaultText) {
        if (etInput != null) {
            etInput.setText(defaultText);
            // 将光标移动到文本末尾
            etInput.setSelection(defaultText.length());
        }
        return this;
    }

    public QyInputDialog setInputType(int inputType) {
        if (etInput != null) {
            etInput.setInputType(inputType);
        }
        return this;
    }

    public QyInputDialog setCancelButton(String text) {
        if (tvCancel != null) {
            tvCancel.setText(text);
        }
        return this;
    }

    public QyInputDialog setConfirmButton(String text, OnInputListener listener) {
        if (tvConfirm != null) {
            tvConfirm.setText(text);
        }
        this.mOnInputListener = listener;
        return this;
    }

    public QyInputDialog setOnInputListener(OnInputListener listener) {
        this.mOnInputListener = listener;
        return this;
    }

    /**
     * Collects settings without touching any view and applies them in build. The defaults are
     * plain text input and the labels 取消 (cancel) and 确定 (confirm).
     */
    public static class Builder {
        private Context context;
        private String title;
        private String hint;
        private String defaultText;
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private String cancelText = "取消";
        private String confirmText = "确定";
        private OnInputListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setDefaultText(String defaultText) {
            this.defaultText = defaultText;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setCancelButton(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setConfirmButton(String text, OnInputListener listener) {
            this.confirmText = text;
            this.listener = listener;
            return this;
        }

        public QyInputDialog build() {
            QyInputDialog inputDialog = new QyInputDialog(context);

            // Title, hint and default text are applied only when set, so otherwise the layout's
            // own values remain. Input type and both button labels are always written, using the
            // defaults if never changed.
            if (title != null) {
                inputDialog.setTitle(title);
            }

            if (hint != null) {
                inputDialog.setHint(hint);
            }

            if (defaultText != null) {
                inputDialog.setDefaultText(defaultText);
            }

            inputDialog.setInputType(inputType);
            inputDialog.setCancelButton(cancelText);
            inputDialog.setConfirmButton(confirmText, listener);

            return inputDialog;
        }

        /**
         * Each call builds and shows a new dialog and returns nothing, so the caller has no handle
         * to dismiss it later; call build instead to keep one.
         */
        public void show() {
            QyInputDialog dialog = build();
            dialog.show();
        }
    }
}

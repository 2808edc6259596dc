/*
 * Shows a dialog with an optional title, a message that may hold clickable links, and
 * confirm/cancel buttons whose listeners decide whether it closes. initView binds the views and
 * wires both buttons, the setters write straight into those views, and Builder applies its
 * settings in a fixed order in build. Setting a link listener runs processMessageLinks, which
 * swaps the message's links for CustomURLSpan so taps reach OnLinkClickListener.
 */
package com.qy.base.dialog;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qy.base.R;

/**
 * 消息弹框
 */
public class QyMessageDialog extends BaseDialog {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvCancel;
    private TextView tvConfirm;
    private LinearLayout llButtonContainer;

    private OnButtonClickListener onConfirmListener;
    private OnButtonClickListener onCancelListener;
    private OnLinkClickListener onLinkClickListener;

    /**
     * Returning true lets the dialog close and false keeps it open; the dialog is passed in so the
     * listener can update or close it itself.
     */
    public interface OnButtonClickListener {
        boolean onClick(QyMessageDialog dialog, View view);
    }
    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }


    public QyMessageDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qy_dialog_message;
    }

    /**
     * The setters below use these views without null checks, so initView must have run before any
     * of them is called.
     */
    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvMessage = findViewById(R.id.tv_dialog_message);
        tvCancel = findViewById(R.id.tv_dialog_cancel);
        tvConfirm = findViewById(R.id.tv_dialog_confirm);
        llButtonContainer = findViewById(R.id.ll_button_container);

        // 按钮点击事件
        tvConfirm.setOnClickListener(v -> {
            // Without a listener the button just closes the dialog; with one, its return value
            // decides. The cancel button below follows the same rule.
            if (onConfirmListener != null) {
                boolean shouldDismiss = onConfirmListener.onClick(this, v);
                if (shouldDismiss) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        });

        tvCancel.setOnClickListener(v -> {
            if (onCancelListener != null) {
                boolean shouldDismiss = onCancelListener.onClick(this, v);
                if (shouldDismiss) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        });
    }

    /**
     * A null or empty title hides the title view so it takes no space; any other value shows it.
     */
    public QyMessageDialog setTitle(String title) {
        if (title != null && !title.isEmpty()) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A null message keeps the previous text; the movement method is what makes link spans in the
     * text respond to taps.
     */
    public QyMessageDialog setMessage(CharSequence message) {
        if (message != null) {
            tvMessage.setText(message);
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    /**
     * Only Spanned text is handled, so a message set from a plain String is left as is. A
     * SpannableStringBuilder, as setHtmlMessage produces, is edited directly; other Spanned text
     * is copied first. Each URLSpan is replaced by a CustomURLSpan with the same start, end and
     * flags, so only the click handling changes. CustomURLSpan is itself a URLSpan, so a later
     * call swaps earlier replacements for ones holding the current listener.
     */
    private void processMessageLinks() {
        CharSequence message = tvMessage.getText();
        if (message instanceof Spanned) {
            SpannableStringBuilder spannableString;
            if (message instanceof SpannableStringBuilder) {
                spannableString = (SpannableStringBuilder) message;
            } else {
                spannableString = new SpannableStringBuilder(message);
            }

            // 查找所有URLSpan
            URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
            // getSpans returns an array, so removing and adding spans inside the loop does not
            // disturb the iteration.
            if (urlSpans.length > 0) {
                // 替换所有URLSpan
                for (URLSpan span : urlSpans) {
                    int start = spannableString.getSpanStart(span);
                    int end = spannableString.getSpanEnd(span);
                    int flags = spannableString.getSpanFlags(span);
                    String url = span.getURL();

                    // 创建新的Span实例
                    CustomURLSpan newSpan = new CustomURLSpan(url, onLinkClickListener);

                    // 移除旧的Span
                    spannableString.removeSpan(span);
                    // 设置新的Span
                    spannableString.setSpan(newSpan, start, end, flags);
                }

                // 重新设置文本
                tvMessage.setText(spannableString);
                // Setting the text again makes the view show the rebuilt spans, and the movement
                // method is set again so the new spans receive taps.
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * The two-argument Html.fromHtml exists from API level 24. Null or empty HTML keeps the
     * current message. Wrapping the result in a SpannableStringBuilder lets processMessageLinks
     * edit its URLSpans in place.
     */
    public QyMessageDialog setHtmlMessage(String htmlMessage) {
        if (htmlMessage != null && !htmlMessage.isEmpty()) {
            Spanned spanned = Html.fromHtml(htmlMessage, Html.FROM_HTML_MODE_LEGACY);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
            tvMessage.setText(spannableStringBuilder);
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    public QyMessageDialog setConfirmButton(String text) {
        return setConfirmButton(text, null);
    }

    /**
     * Null or empty text hides the confirm button, but the listener is stored either way.
     */
    public QyMessageDialog setConfirmButton(String text, OnButtonClickListener listener) {
        if (text != null && !text.isEmpty()) {
            tvConfirm.setText(text);
            tvConfirm.setVisibility(View.VISIBLE);
        } else {
            tvConfirm.setVisibility(View.GONE);
        }
        this.onConfirmListener = listener;
        return this;
    }

    public QyMessageDialog setCancelButton(String text) {
        return setCancelButton(text, null);
    }

    /**
     * Both branches give the confirm button weight 1, whether or not cancel is shown. The cast
     * requires the confirm button's parent to be a LinearLayout; any other layout params type
     * throws ClassCastException.
     */
    public QyMessageDialog setCancelButton(String text, OnButtonClickListener listener) {
        if (text != null && !text.isEmpty()) {
            tvCancel.setText(text);
            tvCancel.setVisibility(View.VISIBLE);

            // 确认按钮权重设为1
            LinearLayout.LayoutParams confirmParams = (LinearLayout.LayoutParams) tvConfirm.getLayoutParams();
            confirmParams.weight = 1;
            tvConfirm.setLayoutParams(confirmParams);
        } else {
            tvCancel.setVisibility(View.GONE);
            LinearLayout.LayoutParams confirmParams = (LinearLayout.LayoutParams) tvConfirm.getLayoutParams();
            confirmParams.weight = 1;
            tvConfirm.setLayoutParams(confirmParams);
        }
        this.onCancelListener = listener;
        return this;
    }

    /**
     * Only links already in the message are rewritten, so this must come after the message is set;
     * a message set later keeps the default URLSpans.
     */
    public QyMessageDialog setOnLinkClickListener(OnLinkClickListener listener) {
        this.onLinkClickListener = listener;
        // 重新处理已设置的消息中的链接
        processMessageLinks();
        return this;
    }

    /**
     * The listener is fixed when processMessageLinks creates the span, so a new listener reaches
     * it only through another setOnLinkClickListener call.
     */
    private static class CustomURLSpan extends URLSpan {
        private final OnLinkClickListener listener;

        public CustomURLSpan(String url, OnLinkClickListener listener) {
            super(url);
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            // With no listener, super.onClick falls back to the standard URLSpan behaviour of
            // opening the URL.
            if (listener != null) {
                listener.onLinkClick(getURL());
            } else {
                super.onClick(widget);
            }
        }

        /**
         * The base link styling is applied first, then the colour and underline are forced so
         * links look the same whatever the text colour is.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(0xFF1890FF); // 设置链接颜色
            ds.setUnderlineText(true); // 设置下划线
        }
    }

    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private String htmlMessage;
        private String confirmText = "确定";
        private String cancelText;
        private boolean cancelable = false;
        private OnLinkClickListener linkClickListener;
        private OnButtonClickListener confirmListener;
        private OnButtonClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setHtmlMessage(String htmlMessage) {
            this.htmlMessage = htmlMessage;
            return this;
        }

        public Builder setConfirmButton(String text) {
            this.confirmText = text;
            return this;
        }

        public Builder setConfirmButton(String text, OnButtonClickListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public Builder setCancelButton(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setCancelButton(String text, OnButtonClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public Builder setOnLinkClickListener(OnLinkClickListener listener) {
            this.linkClickListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public QyMessageDialog build() {
            QyMessageDialog dialog = new QyMessageDialog(context);
            if (title != null) dialog.setTitle(title);

            // HTML takes precedence when both messages are set: setMessage("a") together with
            // setHtmlMessage("<b>b</b>") shows only b.
            if (htmlMessage != null) {
                dialog.setHtmlMessage(htmlMessage);
            } else if (message != null) {
                dialog.setMessage(message);
            }

            // Confirm is always applied, so giving the builder a null or empty label hides that
            // button. Cancel is applied only when text was given; otherwise its view keeps the
            // layout's state.
            dialog.setConfirmButton(confirmText, confirmListener);
            if (cancelText != null) {
                dialog.setCancelButton(cancelText, cancelListener);
            }

            // The link listener is set after the message so that processMessageLinks finds the
            // links it must rewrite.
            if (linkClickListener != null) {
                dialog.setOnLinkClickListener(linkClickListener);
            }

            // The builder always passes its flag, which stays false unless setCancelable(true) was
            // called.
            dialog.cancelable(cancelable);

            return dialog;
        }

        /**
         * Unlike the input dialog's builder, this returns the shown dialog so the caller can
         * dismiss or update it.
         */
        public QyMessageDialog show() {
            QyMessageDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}

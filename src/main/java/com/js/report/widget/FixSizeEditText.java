/*
 * Wraps an emoji-aware edit box, inflated from a layout, and caps its text at 250 characters.
 * After every edit a watcher shows a warning view once the length reaches the cap and hides it
 * below that, unless warnings were switched off. Longer text is cut back to its first 250
 * characters with the cursor at the end. The remaining methods pass hint, gravity and minimum
 * height through to the inner field and read its text.
 */
package com.js.report.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jswg.report.R;

import widget.ContainsEmojiEditText;

public class FixSizeEditText extends LinearLayout{

    /**
     * Counted in UTF-16 chars, as String.length reports them.
     */
    public static final int maxSize = 250;

    private View roorView;
    private View warnView;  //数量超过上限提示
    private ContainsEmojiEditText editText;
    private Context context;
    private boolean isShowWarnView = true;

    public FixSizeEditText(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
        this.context = context;
        init();
    }

    private void init(){
        roorView = LayoutInflater.from(context).inflate(R.layout.fix_size_edittext_view,null);
        editText = (ContainsEmojiEditText) roorView.findViewById(R.id.fix_size_edittext_view_edit);
        warnView = roorView.findViewById(R.id.fix_size_edittext_view_errer_view);
        addView(roorView);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                int length = str.toString().length();
                // The >= shows the warning at exactly 250 chars, before any cut is needed; for
                // example 250 chars shows it and keeps the text, 260 chars shows it and trims to
                // 250.
                boolean flag = length >= maxSize;   //文本框的内容长度达到最大长度
                if(isShowWarnView){
                    setInputErrerViewStatus(flag);
                }
                if(length>maxSize){
                    // setText runs afterTextChanged again with length 250, which keeps the warning
                    // shown and skips this branch, so the re-entry ends there.
                    editText.setText(editable.toString().substring(0, maxSize));
                    editText.setSelection(maxSize);
                }
            }
        });


    }

    /**
     * Switching warnings off does not hide a warning already shown; it only stops later updates.
     */
    public void setShowWarnView(boolean isShowWarnView){
        this.isShowWarnView = isShowWarnView;
    }

    public void setHintText(String text){
        editText.setHint(text);
    }

    public String getText(){
        return editText.getText().toString();
    }

    public void setGravity(int g){
        editText.setGravity(g);
    }

    public void setMinHeight(int height){
        editText.setMinHeight(height);
    }

    /*
	 * 设置输入框超出限制的提示信息View状态
	 */
    public void setInputErrerViewStatus(boolean isErrerStatus) {
        warnView.setVisibility(isErrerStatus ? View.VISIBLE : View.GONE);
    }
}

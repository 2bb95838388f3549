// Stand-in for a masked input library that isn't served here: an EditText that lays the digits
// it holds into the mask its layout gives it (attribute "mask": '#' takes a digit, any other
// character stands as is), so setText("1000") with "##:##" shows and returns "10:00".
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaskedEditText extends EditText implements TextWatcher {

    private final String mask;
    private boolean formatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maskAttr = context.getResources().getIdentifier("mask", "attr", context.getPackageName());
        TypedArray values = context.obtainStyledAttributes(attrs, new int[] {maskAttr});
        mask = values.getString(0);
        values.recycle();
        addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (formatting || mask == null) {
            return;
        }
        String digits = text.toString().replaceAll("[^0-9]", "");
        StringBuilder masked = new StringBuilder();
        for (int i = 0, next = 0; i < mask.length() && next < digits.length(); i++) {
            masked.append(mask.charAt(i) == '#' ? digits.charAt(next++) : mask.charAt(i));
        }
        formatting = true;
        text.replace(0, text.length(), masked);
        formatting = false;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}

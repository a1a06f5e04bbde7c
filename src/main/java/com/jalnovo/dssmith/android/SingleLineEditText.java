/*
 * Sets up an EditText when it is built: single-line white text, a keyboard Done action with a
 * custom label, and table-row layout that fills the width.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

public class SingleLineEditText extends EditText
{
   public SingleLineEditText(final Context context)
   {
      super(context);
      setSingleLine();
      setTextColor(Color.WHITE);
      setImeOptions(EditorInfo.IME_ACTION_DONE);
      setImeActionLabel(StringDecoder2.getChars("", 58),EditorInfo.IME_ACTION_DONE);

      TableRow.LayoutParams params=new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT);
      // The right margin of 20 is in pixels, as setMargins takes them.
      params.setMargins(0,0,20,0);
      setLayoutParams(params);
   }
}

/*
 * Toggles TenorFragment's clear-text button with the search field's contents. The button is
 * INVISIBLE, keeping its space, while the field is empty, and VISIBLE otherwise. Only
 * afterTextChanged acts, and it reads the text from the binding's field rather than from the
 * Editable passed in.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import sticker.ly.databinding.FragmentTenorBinding;
import sticker.ly.frg.TenorFragment;

public final class SearchTextWatcher implements TextWatcher {
  public final TenorFragment fragment;

  public SearchTextWatcher(TenorFragment tenorFragment) {
    this.fragment = tenorFragment;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    TenorFragment fragment = this.fragment;
    FragmentTenorBinding binding2 = fragment.binding;
    CharSequence text = ((EditText) binding2.editTextTextPersonName2).getText();
    // An empty field, for example after clearing the last character, hides the button and returns
    // early.
    if (text.length() == 0) {
      binding2 = fragment.binding;
      binding2.clearText.setVisibility(View.INVISIBLE);
      return;
    }
    TenorFragment tenorFragment = this.fragment;
    binding2 = tenorFragment.binding;
    binding2.clearText.setVisibility(View.VISIBLE);
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }
}

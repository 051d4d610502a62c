/*
 * Shows a bottom sheet with a five-column grid of emoji and reports the one the user taps. The
 * emoji come from a string array resource; each entry is turned into text by dropping its first
 * two characters and reading the rest as a hexadecimal code point. setupDialog builds the view,
 * hooks a state callback into the sheet's behavior and installs EmojiAdapter, whose rows call the
 * listener set through setListener and then close the sheet.
 */
package com.evdenia.sections.photoeditor.editor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evdenia.happysundaygreetings.R;

import java.util.ArrayList;

public class EmojiBottomSheet extends BottomSheetDialogFragment {

  private EmojiSelectListener listener;

  /**
   * Dismisses the fragment once the sheet is dragged or swiped into the hidden state, so a hidden
   * sheet does not stay open with nothing visible.
   */
  private BottomSheetBehavior.BottomSheetCallback scrollCallback = new BottomSheetBehavior.BottomSheetCallback() {
    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if(newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
        }
    }
  };

    /**
     * For an entry whose characters after the first two are "1F600", parseInt gives 0x1F600, and
     * toChars returns a surrogate pair, so the resulting String has length 2. A non-hex remainder
     * yields an empty string.
     */
    private static String parseEmoji(String emoji){
        int convertEmojiToInt = 0;
        String convertEmojiToText = "";

        try {
            convertEmojiToInt = Integer.parseInt(emoji.substring(2), 16);
            convertEmojiToText = new String(Character.toChars(convertEmojiToInt));

        } catch (NumberFormatException e){
            convertEmojiToText = "";
        }
        return convertEmojiToText;
    }

    /**
     * Entries that fail to parse are still added as empty strings, so list positions match the
     * resource array positions one to one.
     */
    public static ArrayList<String> loadEmojis(Context context){
        ArrayList<String> emojis = new ArrayList<>();
        String[] parts = context.getResources().getStringArray(R.array.photo_editor_emoji);

        for (String part : parts) {
             String convertStringToUnicode = parseEmoji(part);
            emojis.add(convertStringToUnicode);
        }
        return emojis;
    }
     @Override
     @SuppressLint("RestrictedApi")
     public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);
        // The content view's parent is the sheet container; only when its CoordinatorLayout params
        // carry a BottomSheetBehavior can the hide callback be registered.
        if (((View) contentView.getParent()).getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior != null && behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).addBottomSheetCallback(scrollCallback);
            }
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        RecyclerView rvEmoji = (RecyclerView) contentView.findViewById(R.id.rvEmoji);
        rvEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rvEmoji.setAdapter(new EmojiAdapter());

    }

  public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

      /**
       * Loaded when the adapter is constructed, using getActivity(), so the adapter must be
       * created while the fragment is attached, as it is inside setupDialog.
       */
      ArrayList<String> emojis = loadEmojis(getActivity());

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      return new EmojiViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_emoji, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder emojiViewHolder, int i) {
        emojiViewHolder.emojiText.setText(emojis.get(i));
    }

    class EmojiViewHolder extends RecyclerView.ViewHolder {

        TextView emojiText;

        EmojiViewHolder(View itemView) {
            super(itemView);
            emojiText = itemView.findViewById(R.id.txtEmoji);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                     // The listener is optional; the sheet is dismissed after any tap, whether or
                     // not a listener is set.
                     listener.onEmojiSelected(emojis.get(getAdapterPosition()));
                    }
                    dismiss();
                }
            });
        }

    }

    @Override
      public int getItemCount() {
          return emojis.size();
      }
  }

  public void setListener(EmojiSelectListener listener) {
    this.listener = listener;
  }

  public interface EmojiSelectListener{
    void onEmojiSelected(String emoji);
  }
}

/*
 * Static helpers used by activities for text, images, themes and feature checks. HTML text becomes
 * spanned or plain text, and copyTextWithTinyUrl puts that text on the clipboard along with the
 * app's short link. Bitmaps are encoded to Base64 or decoded from content URIs, and theme codes
 * are mapped to style resources. isSpecialGreetingsAvailable and isPhotoEditorActive share one
 * stored preference, so the scan over all sections runs only while that value is -1.
 */
package com.google.android.ads;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.Base64;
import android.view.Gravity;

import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.flow.SectionType;
import com.evdenia.utils.ErrorCodes;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ErrorDialogs {

    /**
     * Encodes the bitmap as PNG and returns it as Base64 text. PNG is lossless, so the quality
     * argument 50 has no effect, and DEFAULT mode wraps the output with line breaks.
     */
    public static String bitmapToBase64(Bitmap bitmap){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Null input gives an empty span instead of throwing.
     */
    public static Spanned htmlToSpanned(String text){
        if(text == null){
            return new SpannedString("");
        }
        // On API 24 and later these flags end lists, list items, headings, paragraphs, divs and
        // blockquotes with a single line break instead of the default blank line.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) { // v24
            return Html.fromHtml(text, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE);
        } else {
            return Html.fromHtml(text);
            // This method was deprecated in API level 24
        }
    }

    /**
     * Copies the plain text of an HTML string to the clipboard, adds the app's short link when one
     * is set, then shows a confirmation snackbar.
     */
    public static void copyTextWithTinyUrl(BaseActivity baseActivity, String text) {
        ClipboardManager clipboard = (ClipboardManager) baseActivity.getSystemService(Context.CLIPBOARD_SERVICE);

        Spanned spannedText = ErrorDialogs.htmlToSpanned(text);
        String simpleText = spannedText.toString();
        String tinyUrl = AppComponent.getInstance().getDataModule().getApp(baseActivity).getTinyUrl();
        // Example: text "<b>Hi</b>" with link "L" copies "Hi\r\nTo more L"; a null or empty link
        // copies just "Hi".
        String linkText = (tinyUrl != null && tinyUrl.length() > 0)?(simpleText + "\r\nTo more " + tinyUrl): simpleText;

        ClipData clip = ClipData.newPlainText("label", linkText);
        clipboard.setPrimaryClip(clip);

        baseActivity.showSnackbarMessage(Gravity.CENTER, "Text copied! Ready to paste anywhere...");
    }

    /**
     * Removes everything but ASCII letters and digits, so "a-b é1" becomes "ab1". A null argument
     * throws NullPointerException.
     */
    public static String stripNonAlphanumeric(String stringToClean) {
        return stringToClean.replaceAll("[^a-zA-Z0-9]", "");
    }

    /**
     * Returns the four gradient colors from resources in a fixed order.
     */
    public static int[] getGradientColors(Context context){
        return new int[] {
                context.getResources().getColor(R.color.gred_col_2),
                context.getResources().getColor(R.color.gred_col_3),
                context.getResources().getColor(R.color.gred_col_4),
                context.getResources().getColor(R.color.gred_col_6)
        };
    }

    /**
     * Maps a theme code to its style resource by comparing it with each ThemeIds constant in turn.
     * An unmatched code returns -1, and a null code throws NullPointerException because equals is
     * called on it.
     */
    public static int getThemeStyleRes(Long themeCode) {
        int styleRes = -1;
        if(themeCode.equals(ThemeIds.BLUE_1)){
            styleRes = R.style.AppTheme_Blue_1;
        } else if(themeCode.equals(ThemeIds.BLUE_2)){
            styleRes = R.style.AppTheme_Blue_2;
        } else if(themeCode.equals(ThemeIds.BLUE_3)){
            styleRes = R.style.AppTheme_Blue_3;
        } else if(themeCode.equals(ThemeIds.BLUE_4)){
            styleRes = R.style.AppTheme_Blue_4;
        } else if(themeCode.equals(ThemeIds.BLUE_5)){
            styleRes = R.style.AppTheme_Blue_5;
        } else if(themeCode.equals(ThemeIds.BLUE_6)){
            styleRes = R.style.AppTheme_Blue_6;
        } else if(themeCode.equals(ThemeIds.PURPLE_1)){
            styleRes = R.style.AppTheme_Purple_1;
        } else if(themeCode.equals(ThemeIds.PURPLE_2)){
            styleRes = R.style.AppTheme_Purple_2;
        } else if(themeCode.equals(ThemeIds.PURPLE_3)){
            styleRes = R.style.AppTheme_Purple_3;
        } else if(themeCode.equals(ThemeIds.RED_1)){
            styleRes = R.style.AppTheme_Red_1;
        } else if(themeCode.equals(ThemeIds.RED_2)){
            styleRes = R.style.AppTheme_Red_2;
        } else if(themeCode.equals(ThemeIds.RED_3)){
            styleRes = R.style.AppTheme_Red_3;
        } else if(themeCode.equals(ThemeIds.ORANGE_1)){
            styleRes = R.style.AppTheme_Orange_1;
        } else if(themeCode.equals(ThemeIds.ORANGE_2)){
            styleRes = R.style.AppTheme_Orange_2;
        } else if(themeCode.equals(ThemeIds.ORANGE_3)){
            styleRes = R.style.AppTheme_Orange_3;
        } else if(themeCode.equals(ThemeIds.ORANGE_4)){
            styleRes = R.style.AppTheme_Orange_4;
        } else if(themeCode.equals(ThemeIds.ORANGE_5)){
            styleRes = R.style.AppTheme_Orange_5;
        } else if(themeCode.equals(ThemeIds.ORANGE_6)){
            styleRes = R.style.AppTheme_Orange_6;
        } else if(themeCode.equals(ThemeIds.GREEN_1)){
            styleRes = R.style.AppTheme_Green_1;
        } else if(themeCode.equals(ThemeIds.GREEN_2)){
            styleRes = R.style.AppTheme_Green_2;
        } else if(themeCode.equals(ThemeIds.GREEN_3)){
            styleRes = R.style.AppTheme_Green_3;
        } else if(themeCode.equals(ThemeIds.GREEN_4)){
            styleRes = R.style.AppTheme_Green_4;
        } else if(themeCode.equals(ThemeIds.GREEN_5)){
            styleRes = R.style.AppTheme_Green_5;
        } else if(themeCode.equals(ThemeIds.GREEN_6)){
            styleRes = R.style.AppTheme_Green_6;
        } else if(themeCode.equals(ThemeIds.CHROMA_1)){
            styleRes = R.style.AppTheme_Chroma_1;
        } else if(themeCode.equals(ThemeIds.CHROMA_2)){
            styleRes = R.style.AppTheme_Chroma_2;
        } else if(themeCode.equals(ThemeIds.CHROMA_3)){
            styleRes = R.style.AppTheme_Chroma_3;
        } else if(themeCode.equals(ThemeIds.CHROMA_4)){
            styleRes = R.style.AppTheme_Chroma_4;
        } else if(themeCode.equals(ThemeIds.CHROMA_5)){
            styleRes = R.style.AppTheme_Chroma_5;
        } else if(themeCode.equals(ThemeIds.CHROMA_6)){
            styleRes = R.style.AppTheme_Chroma_6;
        }
        return styleRes;
    }

    /**
     * Shows the connectivity message only for INTERNET_OFFLINE with a non-null activity; every
     * other code does nothing.
     */
    public static void showOfflineError(BaseActivity baseActivity, ErrorCodes errorCode, String errorMessage) {
        if(baseActivity != null && errorCode == ErrorCodes.INTERNET_OFFLINE){
            baseActivity.showMessage("Please check your internet connectivity and try again.");
        }
    }

    /**
     * The set is built from a fixed list that contains SPECIAL_GREETINGS. The check therefore
     * always passes, and the result is always that of isPhotoEditorActive.
     */
    public static boolean isSpecialGreetingsAvailable(BaseActivity activity) {
        String[] deprecatedSectionTypes = {"TEST", "HINDU_FESTIVALS", "SPECIAL_GREETINGS", "DAILY_GREETINGS", "CHRISTIAN_FESTIVALS", "MUSLIM_FESTIVALS"
                , "SIKH_FESTIVALS", "PAGAN_FESTIVALS", "JEWISH_FESTIVALS", "WALLPAPERS", "PHOTOFRAME"};
        Set<String> deprecatedSectionTypesSet = new HashSet<String>(Arrays.asList(deprecatedSectionTypes));
        if(deprecatedSectionTypesSet.contains("SPECIAL_GREETINGS")){
            return isPhotoEditorActive(activity);
        } else {
            return false;
        }
    }

    /**
     * Reports whether any section has an image-related type. A stored 1 or 0 is used directly; the
     * sections are scanned only when the stored value is -1.
     */
    public static boolean isPhotoEditorActive(BaseActivity activity){
        boolean hasSomeImageActivity = false;
        int isPhotoEditorActive = AppComponent.getInstance().getStorageModule().getIntPref(activity, "isPhotoEditorActive_2.0.61");
        if(isPhotoEditorActive == -1){
            // Cached as 1 or 0 once the sections have been checked
            for(Section section: AppComponent.getInstance().getDataModule().getAllSections(activity)){
                // The scan stops at the first section whose type matches one of these six image,
                // frame, editor, quote, collage or text card types.
                if(section.getSectionType().equals(SectionType.IMAGEGALLERY.getId()) ||
                        section.getSectionType().equals(SectionType.PHOTOFRAME.getId()) ||
                        section.getSectionType().equals(SectionType.PHOTOEDITOR.getId()) ||
                        section.getSectionType().equals(SectionType.QUOTE.getId()) ||
                        section.getSectionType().equals(SectionType.SECTION_IMAGE_COLLAGE_MAKER.getId()) ||
                        section.getSectionType().equals(SectionType.TEXTCARD.getId())
                ){
                    hasSomeImageActivity = true;
                    break;
                }
            }
            // Saved under the same key that is read above.
            AppComponent.getInstance().getStorageModule().saveString(activity, "isPhotoEditorActive_2.0.61",String.valueOf(hasSomeImageActivity?1:0));
            return hasSomeImageActivity?true:false;
        } else {
            // Any stored value other than 1 counts as false.
            return isPhotoEditorActive == 1 ? true : false;
        }
    }

    /**
     * Decodes an image URI with ImageDecoder on API 28 and later, and with MediaStore before that.
     * Any exception yields null, so callers must check the result.
     */
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri) {
        Bitmap decodedBitmap = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                final ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), uri);
                decodedBitmap = ImageDecoder.decodeBitmap(source);
            }
            else {
                decodedBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            }
        } catch (Exception e) {

        }
        return decodedBitmap;
    }


}

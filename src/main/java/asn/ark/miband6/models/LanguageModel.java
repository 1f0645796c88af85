/*
 * Holds a language option as a value key, an optional display label and a selection flag. The
 * one-argument constructor leaves showData null. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package asn.ark.miband6.models;

import androidx.annotation.Keep;

@Keep
public class LanguageModel {
    public String data;
    public String showData;
    public boolean selected;

    public LanguageModel(String data) {
        this.data = data;
        selected = false;
    }

    public LanguageModel(String data, String showData) {
        this.data = data;
        selected = false;
        this.showData = showData;
    }

    public String getData() {
        return data;
    }
    public String getShowData() {
        return showData;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowData(String showData) {
        this.showData = showData;
    }
}

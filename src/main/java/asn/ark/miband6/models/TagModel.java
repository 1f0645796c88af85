/*
 * Holds a filter tag as a fixed key, a display label and a selection flag; TrendingActivity builds
 * its chip list from six of these. The one-argument constructor leaves showdata null, and its
 * accessors are spelled showdata, unlike LanguageModel's showData.
 */
package asn.ark.miband6.models;

import androidx.annotation.Keep;

@Keep
public class TagModel {
    public String data;
    public String showdata;
    public boolean selected;

    public TagModel(String data) {
        this.data = data;
        selected = false;
    }

    public TagModel(String data, String showData) {
        this.data = data;
        selected = false;
        this.showdata = showData;
    }

    public String getData() {
        return data;
    }
    public String getShowdata() {
        return showdata;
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

    public void setShowdata(String showdata) {
        this.showdata = showdata;
    }
}

/*
 * Describes one watch face, built from a Parse row or from a generic map. The two constructors
 * fill different fields: only the Parse one sets objectId, authorName and SizeNew, and only the
 * map one sets Size. Both derive compareDate from dateAdded. @SerializedName gives the JSON names
 * Gson uses.
 */
package asn.ark.miband6.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.parse.ParseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

@Keep
public class SingleViewModel implements Serializable{

    @SerializedName("date_added")
    private String dateAdded;
    @SerializedName("objectId")
    public String objectId;

    @SerializedName("animated_file_name")
    private String animatedFileName;

    @SerializedName("downloads")
    private Integer downloads;

    @SerializedName("file_name")
    private String fileName;

    @SerializedName("language")
    private String language;

    @SerializedName("author_name")
    public String authorName;
    /**
     * Starts true, and neither constructor changes it; only setLocked does.
     */
    private boolean locked = true;
    @SerializedName("tags")
    private ArrayList<String> tags = new ArrayList<>();

    @SerializedName("preview_file_name")
    private String previewFilename;

    @SerializedName("file_size")
    private Integer SizeNew;
    private Long Size;
    public String compareDate;
    public boolean isDigital, isAnalog;

    public SingleViewModel() {
    }

    public SingleViewModel(ParseObject result) {
        this.dateAdded = result.get("date_added").toString();
        this.animatedFileName = result.get("animated_file_name").toString();
        this.downloads = Integer.valueOf((result.get("downloads").toString()));
        this.fileName = (result.get("file_name").toString());
        // A missing author becomes the literal text "Null", not a null reference.
        this.authorName = (result.get("author_name")!=null) ? result.get("author_name").toString() : "Null";
        this.language = (result.get("language").toString());
        this.tags = (ArrayList<String>) result.get("tags_list");
        // Only the presence of these keys counts and their values are never read, so even a stored
        // false sets the flag.
        this.isDigital = (result.get("tags_Digital")!=null);
        this.isAnalog = (result.get("tags_Analog")!=null);
        this.previewFilename = (result.get("preview_file_name").toString());
        // This is a cast, not a conversion: a file_size that comes back as another number type
        // throws ClassCastException.
        this.SizeNew = (Integer) result.get("file_size");
        // Takes characters 6 to 9, 3 to 4 and 0 to 1 of dateAdded, so "ab-cd-efgh" becomes
        // "efghcdab". A shorter dateAdded throws StringIndexOutOfBoundsException.
        this.compareDate = dateAdded.substring(6, 10) + dateAdded.substring(3, 5) + dateAdded.substring(0, 2);
        this.objectId = result.getObjectId();
    }
    public SingleViewModel(Map<String, Object> results) {
        this.dateAdded = results.get("date_added").toString();
        this.animatedFileName = results.get("animated_file_name").toString();
        this.downloads = Integer.valueOf((results.get("downloads").toString()));
        this.fileName = (results.get("file_name").toString());
        this.language = (results.get("language").toString());
        // Only the map's keys matter. "analog" or "digital" in any case set the flags, and every
        // other key is appended to tags; for example, {Analog, Sport} gives isAnalog true and tags
        // [Sport]. A missing tags map throws NullPointerException.
        Map<String, Boolean> mapTrainInfo = (Map<String, Boolean>) results.get("tags");
        for (Map.Entry<String, Boolean> entry : mapTrainInfo.entrySet()) {
            String key = entry.getKey();
            if (key.toLowerCase().equals("analog")) {
                this.isAnalog = true;
            } else if (key.toLowerCase().equals("digital")) {
                this.isDigital = true;
            } else this.tags.add(key);
        }
        this.previewFilename = (results.get("preview_file_name").toString());
        // Cast to Long; this path leaves SizeNew, objectId and authorName null.
        this.Size = (Long) results.get("file_size");
        this.compareDate = dateAdded.substring(6, 10) + dateAdded.substring(3, 5) + dateAdded.substring(0, 2);
    }

    public String getAnimatedFileName() {
        return animatedFileName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public Integer getDownloads() {
        return downloads;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLanguage() {
        return language;
    }

    public String getPreviewFilename() {
        return previewFilename;
    }

    public Long getSize() {
        return Size;
    }

    public Integer getSizeNew() {
        return SizeNew;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setAnalog(boolean analog) {
        isAnalog = analog;
    }

    public void setAnimatedFileName(String animatedFileName) {
        this.animatedFileName = animatedFileName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCompareDate(String compareDate) {
        this.compareDate = compareDate;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDigital(boolean digital) {
        isDigital = digital;
    }

    public void setDownloads(Integer downloads) {
        this.downloads = downloads;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPreviewFilename(String previewFilename) {
        this.previewFilename = previewFilename;
    }

    public void setSize(Long size) {
        Size = size;
    }

    public void setSizeNew(Integer sizeNew) {
        SizeNew = sizeNew;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}

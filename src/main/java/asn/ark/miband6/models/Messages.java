/*
 * Holds a message text, a version string and an integer channel, built either from values or from
 * a Parse row.
 */
package asn.ark.miband6.models;

import androidx.annotation.Keep;

import com.parse.ParseObject;

@Keep
public class Messages {
    public String message;
    public String version;
    public int channel;

    public Messages(String message, String version, int channel) {
        this.message = message;
        this.version = version;
        this.channel = channel;
    }

    public Messages(ParseObject obj) {
        // Each field is read through toString, so a missing key, for which get returns null,
        // throws NullPointerException. A channel that is not an integer string, such as "2.0",
        // throws NumberFormatException.
        this.channel = Integer.parseInt(obj.get("channel").toString());
        this.message = obj.get("message").toString();
        this.version = obj.get("version").toString();
    }

    public int getChannel() {
        return channel;
    }

    public String getMessage() {
        return message;
    }

    public String getVersion() {
        return version;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

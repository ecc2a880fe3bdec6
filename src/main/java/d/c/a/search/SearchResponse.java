/*
 * Serializable search result whose id, title and description carry Gson @Expose and
 * @SerializedName annotations. subtitle and link have neither annotation and stay empty strings
 * until the constructor sets them.
 */
package d.c.a.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchResponse implements Serializable {

    public String subtitle = "";
    public String link = "";

    @Expose
    @SerializedName("id")
    public int resultId;

    @Expose
    @SerializedName("title")
    public String resultTitle;

    @Expose
    @SerializedName("description")
    public String resultDescription;

    public SearchResponse(int resultId, String resultTitle, String resultDescription, String subtitle, String link){
        this.resultId = resultId;
        this.resultTitle = resultTitle;
        this.resultDescription = resultDescription;
        this.subtitle = subtitle;
        this.link = link;
    }

    @Override
    public String toString() {
        // The text lists only id, title and description; subtitle and link are left out.
        final StringBuilder sb = new StringBuilder("SearchResponse{");
        sb.append("id=").append(resultId);
        sb.append(", title='").append(resultTitle).append('\'');
        sb.append(", description='").append(resultDescription).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

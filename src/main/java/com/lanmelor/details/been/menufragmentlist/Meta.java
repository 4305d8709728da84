/*
 * Groups a list of Article entries with two strings, interaction and link. Accessors store and
 * return references unchanged, so null or empty lists pass through as they are.
 */
package com.lanmelor.details.been.menufragmentlist;

import java.util.List;

public class Meta {
    private List<Article> article;
    private String interaction;
    private String link;
    public void setArticle(List<Article> article) {
        this.article = article;
    }
    public List<Article> getArticle() {
        return article;
    }

    public void setInteraction(String interaction) {
        this.interaction = interaction;
    }
    public String getInteraction() {
        return interaction;
    }

    public void setLink(String link) {
        this.link = link;
    }
    public String getLink() {
        return link;
    }

}

package com.ixnevex.model.news;

/**
 * A group photo news' photos; PhotoItem is one photo: the image, its thumbnail and its note.
 */
public class GroupPhotoDataReciver extends BaseMessageReciver {

    public static class PhotoItem {
        private String image;
        private String thumb;
        private String note;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}

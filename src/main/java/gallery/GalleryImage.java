package gallery;

/**
 * One image of the device gallery.
 */
public class GalleryImage {
    public String path;
    public String bucketName;

    public GalleryImage() {
    }
}

package jp.miratia.kinarinoapp.view.item.images;

/**
 * Callback contract receiving the int position of a selected image.
 */
public interface ItemImagesListener {
  void onImageSelected(int position);
}

/*
 * Declares the method a Hilt component implements to inject the members of an
 * ImagesSliderActivity.
 */
package com.ralmevan.app.images_slider;

public interface ImagesSliderActivity_GeneratedInjector {
  void injectImagesSliderActivity(ImagesSliderActivity imagesSliderActivity);
}

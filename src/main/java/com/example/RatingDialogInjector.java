/*
 * Static injector that stores the given RatingHelper in the rating dialog fragment's ratingHelper
 * field.
 */
package com.example;

import ru.tordalia.autoexpert.dialogs.RatingMessageDialogFragment;

public final class RatingDialogInjector {

  public static void injectRatingHelper(RatingMessageDialogFragment instance,
      RatingHelper ratingHelper) {
    instance.ratingHelper = ratingHelper;
  }
}

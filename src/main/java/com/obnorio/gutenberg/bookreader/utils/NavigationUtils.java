package com.obnorio.gutenberg.bookreader.utils;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;

/**
 * Contains helper methods to navigate between destinations
 */
public class NavigationUtils {

  /**
   * Every helper here logs and swallows navigation failures, such as a view outside any NavHost,
   * so callers never get an exception.
   */
  public static void navigateUp(View view) {
    try {
      Navigation.findNavController(view).navigateUp();
    } catch (Exception e) {
      AnalyticsTracker.logException(e);
    }
  }

  /**
   * Navigate to destination that don't require extra arguments.
   *
   * @param view view to use for Navigation API.
   * @param destinationId id of the destination to navigate.
   */
  public static void navigateToDestination(View view, int destinationId) {
    try {
      Navigation.findNavController(view).navigate(destinationId);
    } catch (Exception e) {
      AnalyticsTracker.logException(e);
    }
  }

  /**
   * Navigate to destination that require extra arguments passed by directions.
   *
   * @param view view to use for Navigation API.
   * @param directions directions object that need to be built using generated methods
   */
  public static void navigateToDirections(View view, NavDirections directions) {
    try {
      // An action not reachable from the current destination throws IllegalArgumentException. It
      // is logged here and the screen stays where it is.
      Navigation.findNavController(view).navigate(directions);
    } catch (Exception e) {
      AnalyticsTracker.logException(e);
    }
  }


  public static void navigateWithExtras(View view, NavDirections directions, FragmentNavigator.Extras extras) {
    try {
      // Extras carry shared-element transitions for fragment destinations.
      Navigation.findNavController(view).navigate(directions, extras);
    } catch (Exception e) {
      AnalyticsTracker.logException(e);
    }
  }

  /**
   * Uses the given controller directly, for callers that have no view at hand.
   */
  public static void navigateWithController(NavController navController ,NavDirections directions) {
    try {
      navController.navigate(directions);
    } catch (Exception e) {
      AnalyticsTracker.logException(e);
    }
  }
}

/*
 * Wraps the natal chart layout so callers reach its dividers, guidelines and text views through
 * typed final fields instead of repeated id lookups. A caller either lets inflate attach the
 * layout's views to a parent it supplies, or calls bind on a view that already holds them. Both
 * routes end in bind, which resolves every id under the root in a fixed order and passes the
 * results to the private constructor. A binding is created only when every lookup succeeds, so
 * each field is non-null from construction on. Otherwise bind throws a NullPointerException naming
 * the first id it could not find.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class ComponentNatalChartBinding implements ViewBinding {
  /**
   * The view that bind searched under, which getRoot returns unchanged. For bindings made by
   * inflate this is the caller's parent container, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Plain View fields such as these dividers ask for nothing narrower than View, so any kind of
   * view carrying the matching id satisfies bind. Only the TextView and Guideline fields require a
   * specific class.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View dividerPlanet;

  /**
   * Guidelines are ConstraintLayout positioning helpers that draw nothing, yet they are looked up
   * and stored exactly like the visible views. A missing guideline id fails bind just as a missing
   * text view would.
   */
  @NonNull
  public final Guideline guidelineEndHouses;

  @NonNull
  public final Guideline guidelineStartHouses;

  @NonNull
  public final Guideline guidelineStartSigns;

  /**
   * The house text views run from house0 to house10, eleven in all, beside ten house dividers
   * numbered 0 to 9. Each index comes from the layout id it was resolved from, such as house_0,
   * and not from any position computed here.
   */
  @NonNull
  public final TextView house0;

  @NonNull
  public final TextView house1;

  @NonNull
  public final TextView house10;

  @NonNull
  public final TextView house2;

  @NonNull
  public final TextView house3;

  @NonNull
  public final TextView house4;

  @NonNull
  public final TextView house5;

  @NonNull
  public final TextView house6;

  @NonNull
  public final TextView house7;

  @NonNull
  public final TextView house8;

  @NonNull
  public final TextView house9;

  @NonNull
  public final View houseDivider0;

  @NonNull
  public final View houseDivider1;

  @NonNull
  public final View houseDivider2;

  @NonNull
  public final View houseDivider3;

  @NonNull
  public final View houseDivider4;

  @NonNull
  public final View houseDivider5;

  @NonNull
  public final View houseDivider6;

  @NonNull
  public final View houseDivider7;

  @NonNull
  public final View houseDivider8;

  @NonNull
  public final View houseDivider9;

  /**
   * Planet and sign text views each span indices 0 to 10, while the sign dividers run from 1 to
   * 10. These ranges are fixed by the ids bind looks up, so adding an index means adding a field,
   * a constructor parameter and a lookup together.
   */
  @NonNull
  public final TextView planet0;

  @NonNull
  public final TextView planet1;

  @NonNull
  public final TextView planet10;

  @NonNull
  public final TextView planet2;

  @NonNull
  public final TextView planet3;

  @NonNull
  public final TextView planet4;

  @NonNull
  public final TextView planet5;

  @NonNull
  public final TextView planet6;

  @NonNull
  public final TextView planet7;

  @NonNull
  public final TextView planet8;

  @NonNull
  public final TextView planet9;

  @NonNull
  public final TextView sign0;

  @NonNull
  public final TextView sign1;

  @NonNull
  public final TextView sign10;

  @NonNull
  public final TextView sign2;

  @NonNull
  public final TextView sign3;

  @NonNull
  public final TextView sign4;

  @NonNull
  public final TextView sign5;

  @NonNull
  public final TextView sign6;

  @NonNull
  public final TextView sign7;

  @NonNull
  public final TextView sign8;

  @NonNull
  public final TextView sign9;

  @NonNull
  public final View signDivider1;

  @NonNull
  public final View signDivider10;

  @NonNull
  public final View signDivider2;

  @NonNull
  public final View signDivider3;

  @NonNull
  public final View signDivider4;

  @NonNull
  public final View signDivider5;

  @NonNull
  public final View signDivider6;

  @NonNull
  public final View signDivider7;

  @NonNull
  public final View signDivider8;

  @NonNull
  public final View signDivider9;

  /**
   * Resolved from text_houses and text_signs. Like every other field they are final and assigned
   * once, so the binding keeps pointing at the views found by bind for its whole life.
   */
  @NonNull
  public final TextView textHouses;

  @NonNull
  public final TextView textSigns;

  /**
   * Private, so a binding can only be obtained through bind, which has already checked every
   * argument for null before this runs. The parameters follow bind's lookup order, which is plain
   * string order of the names, so house10 sits between house1 and house2.
   */
  private ComponentNatalChartBinding(@NonNull View rootView, @NonNull View divider1,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull View dividerPlanet, @NonNull Guideline guidelineEndHouses,
      @NonNull Guideline guidelineStartHouses, @NonNull Guideline guidelineStartSigns,
      @NonNull TextView house0, @NonNull TextView house1, @NonNull TextView house10,
      @NonNull TextView house2, @NonNull TextView house3, @NonNull TextView house4,
      @NonNull TextView house5, @NonNull TextView house6, @NonNull TextView house7,
      @NonNull TextView house8, @NonNull TextView house9, @NonNull View houseDivider0,
      @NonNull View houseDivider1, @NonNull View houseDivider2, @NonNull View houseDivider3,
      @NonNull View houseDivider4, @NonNull View houseDivider5, @NonNull View houseDivider6,
      @NonNull View houseDivider7, @NonNull View houseDivider8, @NonNull View houseDivider9,
      @NonNull TextView planet0, @NonNull TextView planet1, @NonNull TextView planet10,
      @NonNull TextView planet2, @NonNull TextView planet3, @NonNull TextView planet4,
      @NonNull TextView planet5, @NonNull TextView planet6, @NonNull TextView planet7,
      @NonNull TextView planet8, @NonNull TextView planet9, @NonNull TextView sign0,
      @NonNull TextView sign1, @NonNull TextView sign10, @NonNull TextView sign2,
      @NonNull TextView sign3, @NonNull TextView sign4, @NonNull TextView sign5,
      @NonNull TextView sign6, @NonNull TextView sign7, @NonNull TextView sign8,
      @NonNull TextView sign9, @NonNull View signDivider1, @NonNull View signDivider10,
      @NonNull View signDivider2, @NonNull View signDivider3, @NonNull View signDivider4,
      @NonNull View signDivider5, @NonNull View signDivider6, @NonNull View signDivider7,
      @NonNull View signDivider8, @NonNull View signDivider9, @NonNull TextView textHouses,
      @NonNull TextView textSigns) {
    // Stores each argument as given. No check is repeated here because bind has already rejected a
    // null for every one of them.
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.dividerPlanet = dividerPlanet;
    this.guidelineEndHouses = guidelineEndHouses;
    this.guidelineStartHouses = guidelineStartHouses;
    this.guidelineStartSigns = guidelineStartSigns;
    this.house0 = house0;
    this.house1 = house1;
    this.house10 = house10;
    this.house2 = house2;
    this.house3 = house3;
    this.house4 = house4;
    this.house5 = house5;
    this.house6 = house6;
    this.house7 = house7;
    this.house8 = house8;
    this.house9 = house9;
    this.houseDivider0 = houseDivider0;
    this.houseDivider1 = houseDivider1;
    this.houseDivider2 = houseDivider2;
    this.houseDivider3 = houseDivider3;
    this.houseDivider4 = houseDivider4;
    this.houseDivider5 = houseDivider5;
    this.houseDivider6 = houseDivider6;
    this.houseDivider7 = houseDivider7;
    this.houseDivider8 = houseDivider8;
    this.houseDivider9 = houseDivider9;
    this.planet0 = planet0;
    this.planet1 = planet1;
    this.planet10 = planet10;
    this.planet2 = planet2;
    this.planet3 = planet3;
    this.planet4 = planet4;
    this.planet5 = planet5;
    this.planet6 = planet6;
    this.planet7 = planet7;
    this.planet8 = planet8;
    this.planet9 = planet9;
    this.sign0 = sign0;
    this.sign1 = sign1;
    this.sign10 = sign10;
    this.sign2 = sign2;
    this.sign3 = sign3;
    this.sign4 = sign4;
    this.sign5 = sign5;
    this.sign6 = sign6;
    this.sign7 = sign7;
    this.sign8 = sign8;
    this.sign9 = sign9;
    this.signDivider1 = signDivider1;
    this.signDivider10 = signDivider10;
    this.signDivider2 = signDivider2;
    this.signDivider3 = signDivider3;
    this.signDivider4 = signDivider4;
    this.signDivider5 = signDivider5;
    this.signDivider6 = signDivider6;
    this.signDivider7 = signDivider7;
    this.signDivider8 = signDivider8;
    this.signDivider9 = signDivider9;
    this.textHouses = textHouses;
    this.textSigns = textSigns;
  }

  /**
   * Returns the view bind was given. After inflate this is the parent the caller supplied, not a
   * new view created from the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout straight into parent and then binds against parent. The layout's views
   * therefore become children of the caller's container, and the returned binding's root is that
   * container.
   */
  @NonNull
  public static ComponentNatalChartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time. This explicit check makes a null parent
    // fail at once with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater attaches the inflated views to parent. The View it
    // returns is not needed, because bind searches parent directly.
    inflater.inflate(R.layout.component_natal_chart, parent);
    // If the layout lacks any expected id, this throws after the views have already been added to
    // parent. The container is then left holding them, with no binding returned.
    return bind(parent);
  }

  /**
   * Can also be called directly on a view that already contains the chart's views, for example one
   * inflated elsewhere. It either returns a fully populated binding or throws; it never returns
   * null.
   */
  @NonNull
  public static ComponentNatalChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below,
    // skipping the constructor call. Only the return at the end of the block produces a binding.
    missingId: {
      // Each lookup searches the views under rootView and yields null when the id is absent. The
      // order matters only for error reporting: the first null stops the search, and later ids are
      // never checked.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider_planet;
      View dividerPlanet = ViewBindings.findChildViewById(rootView, id);
      if (dividerPlanet == null) {
        break missingId;
      }

      id = R.id.guideline_end_houses;
      // The lookup's generic result is cast to Guideline on this assignment. A view that has this
      // id but another class therefore throws ClassCastException here, which leaves bind without
      // going through the missing-id message.
      Guideline guidelineEndHouses = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndHouses == null) {
        break missingId;
      }

      id = R.id.guideline_start_houses;
      Guideline guidelineStartHouses = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartHouses == null) {
        break missingId;
      }

      id = R.id.guideline_start_signs;
      Guideline guidelineStartSigns = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartSigns == null) {
        break missingId;
      }

      id = R.id.house_0;
      TextView house0 = ViewBindings.findChildViewById(rootView, id);
      if (house0 == null) {
        break missingId;
      }

      id = R.id.house_1;
      TextView house1 = ViewBindings.findChildViewById(rootView, id);
      if (house1 == null) {
        break missingId;
      }

      // Example of the order: house_10 is checked after house_1 and before house_2. If both
      // house_2 and house_10 are absent, the error names house_10 and house_2 is never looked up.
      id = R.id.house_10;
      TextView house10 = ViewBindings.findChildViewById(rootView, id);
      if (house10 == null) {
        break missingId;
      }

      id = R.id.house_2;
      TextView house2 = ViewBindings.findChildViewById(rootView, id);
      if (house2 == null) {
        break missingId;
      }

      id = R.id.house_3;
      TextView house3 = ViewBindings.findChildViewById(rootView, id);
      if (house3 == null) {
        break missingId;
      }

      id = R.id.house_4;
      TextView house4 = ViewBindings.findChildViewById(rootView, id);
      if (house4 == null) {
        break missingId;
      }

      id = R.id.house_5;
      TextView house5 = ViewBindings.findChildViewById(rootView, id);
      if (house5 == null) {
        break missingId;
      }

      id = R.id.house_6;
      TextView house6 = ViewBindings.findChildViewById(rootView, id);
      if (house6 == null) {
        break missingId;
      }

      id = R.id.house_7;
      TextView house7 = ViewBindings.findChildViewById(rootView, id);
      if (house7 == null) {
        break missingId;
      }

      id = R.id.house_8;
      TextView house8 = ViewBindings.findChildViewById(rootView, id);
      if (house8 == null) {
        break missingId;
      }

      id = R.id.house_9;
      TextView house9 = ViewBindings.findChildViewById(rootView, id);
      if (house9 == null) {
        break missingId;
      }

      // The house dividers are checked from 0 to 9 in numeric order. Numeric and string order
      // agree here because every index is a single digit.
      id = R.id.house_divider_0;
      View houseDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (houseDivider0 == null) {
        break missingId;
      }

      id = R.id.house_divider_1;
      View houseDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (houseDivider1 == null) {
        break missingId;
      }

      id = R.id.house_divider_2;
      View houseDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (houseDivider2 == null) {
        break missingId;
      }

      id = R.id.house_divider_3;
      View houseDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (houseDivider3 == null) {
        break missingId;
      }

      id = R.id.house_divider_4;
      View houseDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (houseDivider4 == null) {
        break missingId;
      }

      id = R.id.house_divider_5;
      View houseDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (houseDivider5 == null) {
        break missingId;
      }

      id = R.id.house_divider_6;
      View houseDivider6 = ViewBindings.findChildViewById(rootView, id);
      if (houseDivider6 == null) {
        break missingId;
      }

      id = R.id.house_divider_7;
      View houseDivider7 = ViewBindings.findChildViewById(rootView, id);
      if (houseDivider7 == null) {
        break missingId;
      }

      id = R.id.house_divider_8;
      View houseDivider8 = ViewBindings.findChildViewById(rootView, id);
      if (houseDivider8 == null) {
        break missingId;
      }

      id = R.id.house_divider_9;
      View houseDivider9 = ViewBindings.findChildViewById(rootView, id);
      if (houseDivider9 == null) {
        break missingId;
      }

      id = R.id.planet_0;
      TextView planet0 = ViewBindings.findChildViewById(rootView, id);
      if (planet0 == null) {
        break missingId;
      }

      id = R.id.planet_1;
      TextView planet1 = ViewBindings.findChildViewById(rootView, id);
      if (planet1 == null) {
        break missingId;
      }

      // planet_10 likewise comes before planet_2, giving the same reporting order as the house
      // text ids.
      id = R.id.planet_10;
      TextView planet10 = ViewBindings.findChildViewById(rootView, id);
      if (planet10 == null) {
        break missingId;
      }

      id = R.id.planet_2;
      TextView planet2 = ViewBindings.findChildViewById(rootView, id);
      if (planet2 == null) {
        break missingId;
      }

      id = R.id.planet_3;
      TextView planet3 = ViewBindings.findChildViewById(rootView, id);
      if (planet3 == null) {
        break missingId;
      }

      id = R.id.planet_4;
      TextView planet4 = ViewBindings.findChildViewById(rootView, id);
      if (planet4 == null) {
        break missingId;
      }

      id = R.id.planet_5;
      TextView planet5 = ViewBindings.findChildViewById(rootView, id);
      if (planet5 == null) {
        break missingId;
      }

      id = R.id.planet_6;
      TextView planet6 = ViewBindings.findChildViewById(rootView, id);
      if (planet6 == null) {
        break missingId;
      }

      id = R.id.planet_7;
      TextView planet7 = ViewBindings.findChildViewById(rootView, id);
      if (planet7 == null) {
        break missingId;
      }

      id = R.id.planet_8;
      TextView planet8 = ViewBindings.findChildViewById(rootView, id);
      if (planet8 == null) {
        break missingId;
      }

      id = R.id.planet_9;
      TextView planet9 = ViewBindings.findChildViewById(rootView, id);
      if (planet9 == null) {
        break missingId;
      }

      id = R.id.sign_0;
      TextView sign0 = ViewBindings.findChildViewById(rootView, id);
      if (sign0 == null) {
        break missingId;
      }

      id = R.id.sign_1;
      TextView sign1 = ViewBindings.findChildViewById(rootView, id);
      if (sign1 == null) {
        break missingId;
      }

      // sign_10 is searched before sign_2 through sign_9, so it is the one reported when it is
      // missing alongside any of them.
      id = R.id.sign_10;
      TextView sign10 = ViewBindings.findChildViewById(rootView, id);
      if (sign10 == null) {
        break missingId;
      }

      id = R.id.sign_2;
      TextView sign2 = ViewBindings.findChildViewById(rootView, id);
      if (sign2 == null) {
        break missingId;
      }

      id = R.id.sign_3;
      TextView sign3 = ViewBindings.findChildViewById(rootView, id);
      if (sign3 == null) {
        break missingId;
      }

      id = R.id.sign_4;
      TextView sign4 = ViewBindings.findChildViewById(rootView, id);
      if (sign4 == null) {
        break missingId;
      }

      id = R.id.sign_5;
      TextView sign5 = ViewBindings.findChildViewById(rootView, id);
      if (sign5 == null) {
        break missingId;
      }

      id = R.id.sign_6;
      TextView sign6 = ViewBindings.findChildViewById(rootView, id);
      if (sign6 == null) {
        break missingId;
      }

      id = R.id.sign_7;
      TextView sign7 = ViewBindings.findChildViewById(rootView, id);
      if (sign7 == null) {
        break missingId;
      }

      id = R.id.sign_8;
      TextView sign8 = ViewBindings.findChildViewById(rootView, id);
      if (sign8 == null) {
        break missingId;
      }

      id = R.id.sign_9;
      TextView sign9 = ViewBindings.findChildViewById(rootView, id);
      if (sign9 == null) {
        break missingId;
      }

      id = R.id.sign_divider_1;
      View signDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (signDivider1 == null) {
        break missingId;
      }

      // sign_divider_10 follows right after sign_divider_1 for the same string-order reason. It is
      // therefore reported ahead of dividers 2 through 9.
      id = R.id.sign_divider_10;
      View signDivider10 = ViewBindings.findChildViewById(rootView, id);
      if (signDivider10 == null) {
        break missingId;
      }

      id = R.id.sign_divider_2;
      View signDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (signDivider2 == null) {
        break missingId;
      }

      id = R.id.sign_divider_3;
      View signDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (signDivider3 == null) {
        break missingId;
      }

      id = R.id.sign_divider_4;
      View signDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (signDivider4 == null) {
        break missingId;
      }

      id = R.id.sign_divider_5;
      View signDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (signDivider5 == null) {
        break missingId;
      }

      id = R.id.sign_divider_6;
      View signDivider6 = ViewBindings.findChildViewById(rootView, id);
      if (signDivider6 == null) {
        break missingId;
      }

      id = R.id.sign_divider_7;
      View signDivider7 = ViewBindings.findChildViewById(rootView, id);
      if (signDivider7 == null) {
        break missingId;
      }

      id = R.id.sign_divider_8;
      View signDivider8 = ViewBindings.findChildViewById(rootView, id);
      if (signDivider8 == null) {
        break missingId;
      }

      id = R.id.sign_divider_9;
      View signDivider9 = ViewBindings.findChildViewById(rootView, id);
      if (signDivider9 == null) {
        break missingId;
      }

      // The two text ids are the last lookups. A missing one is reported only once every chart
      // view before it has been found.
      id = R.id.text_houses;
      TextView textHouses = ViewBindings.findChildViewById(rootView, id);
      if (textHouses == null) {
        break missingId;
      }

      id = R.id.text_signs;
      TextView textSigns = ViewBindings.findChildViewById(rootView, id);
      if (textSigns == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null. The arguments must
      // stay in the constructor's order: most share a type, so swapping two of the same type would
      // still compile but attach each field to the wrong view.
      return new ComponentNatalChartBinding(rootView, divider1, divider3, divider4, divider5,
          divider6, dividerPlanet, guidelineEndHouses, guidelineStartHouses, guidelineStartSigns,
          house0, house1, house10, house2, house3, house4, house5, house6, house7, house8, house9,
          houseDivider0, houseDivider1, houseDivider2, houseDivider3, houseDivider4, houseDivider5,
          houseDivider6, houseDivider7, houseDivider8, houseDivider9, planet0, planet1, planet10,
          planet2, planet3, planet4, planet5, planet6, planet7, planet8, planet9, sign0, sign1,
          sign10, sign2, sign3, sign4, sign5, sign6, sign7, sign8, sign9, signDivider1, signDivider10,
          signDivider2, signDivider3, signDivider4, signDivider5, signDivider6, signDivider7,
          signDivider8, signDivider9, textHouses, textSigns);
    }
    // id still holds the failed lookup, since each step assigns it before searching and the break
    // happens right after. getResourceName turns it into the package:type/entry form, so a missing
    // house_10 shows up as id/house_10 in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of inflate or bind never receive a partly
    // filled binding and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

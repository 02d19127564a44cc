/*
 * Plain view binding for a card layout. bind() looks up the required content child by id, binds it
 * with CardItemBinding, and wraps both with the root cast to CardView. A missing child breaks out
 * of the labelled block and throws NullPointerException carrying the resource name of the missing
 * id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import jp.miratia.kinarinoapp.R;

public final class CardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardItemBinding cardContent;

  private CardViewBinding(@NonNull CardView rootView, @NonNull CardItemBinding cardContent) {
    this.rootView = rootView;
    this.cardContent = cardContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardContent;
      View cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }
      CardItemBinding binding_cardContent = CardItemBinding.bind(cardContent);

      // The root must itself be a CardView; any other root type fails here with
      // ClassCastException.
      return new CardViewBinding((CardView) rootView, binding_cardContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

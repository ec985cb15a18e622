/*
 * Binds the activity_lista layout to eleven typed fields covering its buttons, two LinearLayouts,
 * two RecyclerViews and two TextViews. inflate creates the view tree and delegates to bind. bind
 * finds each view by ID in order and throws at the first absent one, with the ID's name in the
 * message. Only a complete set is passed to the private constructor, so the public fields are
 * never null.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityListaBinding implements ViewBinding {
  /**
   * Root of the layout, given out by getRoot(). bind casts the incoming view to LinearLayout, so
   * the layout must use one at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agregaProduListButton;

  @NonNull
  public final LinearLayout buttonsProdu;

  @NonNull
  public final Button cancelarButton;

  @NonNull
  public final LinearLayout editLista;

  @NonNull
  public final Button elimiProduListButton;

  @NonNull
  public final Button eliminarButton;

  @NonNull
  public final TextView nombreListaComprastxt;

  @NonNull
  public final RecyclerView productosListaEliRecyclerView;

  @NonNull
  public final RecyclerView productosListaRecyclerView;

  @NonNull
  public final Button revisarExistButton;

  @NonNull
  public final TextView sinProdtxt;

  /**
   * Private; bind is the single caller and supplies only views it has already checked for null.
   * The fields are final, so a new binding is needed to point at a different view tree.
   */
  private ActivityListaBinding(@NonNull LinearLayout rootView,
      @NonNull Button agregaProduListButton, @NonNull LinearLayout buttonsProdu,
      @NonNull Button cancelarButton, @NonNull LinearLayout editLista,
      @NonNull Button elimiProduListButton, @NonNull Button eliminarButton,
      @NonNull TextView nombreListaComprastxt,
      @NonNull RecyclerView productosListaEliRecyclerView,
      @NonNull RecyclerView productosListaRecyclerView, @NonNull Button revisarExistButton,
      @NonNull TextView sinProdtxt) {
    this.rootView = rootView;
    this.agregaProduListButton = agregaProduListButton;
    this.buttonsProdu = buttonsProdu;
    this.cancelarButton = cancelarButton;
    this.editLista = editLista;
    this.elimiProduListButton = elimiProduListButton;
    this.eliminarButton = eliminarButton;
    this.nombreListaComprastxt = nombreListaComprastxt;
    this.productosListaEliRecyclerView = productosListaEliRecyclerView;
    this.productosListaRecyclerView = productosListaRecyclerView;
    this.revisarExistButton = revisarExistButton;
    this.sinProdtxt = sinProdtxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; parent is passed so the root's layout parameters suit
    // it. Attaching is done by hand below, and it requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a missing view is reported after the root has already
    // joined parent.
    return bind(root);
  }

  @NonNull
  public static ActivityListaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID it was searching
    // for, and the code after the block reports it. Order matters: if cancelarButton and
    // sinProdtxt were both absent, only cancelarButton would be named.
    missingId: {
      id = R.id.agregaProduListButton;
      Button agregaProduListButton = ViewBindings.findChildViewById(rootView, id);
      if (agregaProduListButton == null) {
        break missingId;
      }

      id = R.id.buttonsProdu;
      LinearLayout buttonsProdu = ViewBindings.findChildViewById(rootView, id);
      if (buttonsProdu == null) {
        break missingId;
      }

      id = R.id.cancelarButton;
      Button cancelarButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelarButton == null) {
        break missingId;
      }

      // The layout ID edit_lista maps to the field editLista; renaming it in the layout requires
      // changing this R.id reference.
      id = R.id.edit_lista;
      LinearLayout editLista = ViewBindings.findChildViewById(rootView, id);
      if (editLista == null) {
        break missingId;
      }

      id = R.id.elimiProduListButton;
      Button elimiProduListButton = ViewBindings.findChildViewById(rootView, id);
      if (elimiProduListButton == null) {
        break missingId;
      }

      id = R.id.eliminarButton;
      Button eliminarButton = ViewBindings.findChildViewById(rootView, id);
      if (eliminarButton == null) {
        break missingId;
      }

      id = R.id.nombreListaComprastxt;
      TextView nombreListaComprastxt = ViewBindings.findChildViewById(rootView, id);
      if (nombreListaComprastxt == null) {
        break missingId;
      }

      id = R.id.productosListaEliRecyclerView;
      // Assigning to a RecyclerView local casts the found view. A view of another class with this
      // ID throws ClassCastException instead of the missing-view error.
      RecyclerView productosListaEliRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productosListaEliRecyclerView == null) {
        break missingId;
      }

      id = R.id.productosListaRecyclerView;
      RecyclerView productosListaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productosListaRecyclerView == null) {
        break missingId;
      }

      id = R.id.revisarExistButton;
      Button revisarExistButton = ViewBindings.findChildViewById(rootView, id);
      if (revisarExistButton == null) {
        break missingId;
      }

      id = R.id.sinProdtxt;
      TextView sinProdtxt = ViewBindings.findChildViewById(rootView, id);
      if (sinProdtxt == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast of rootView fails if the layout's
      // root element is not a LinearLayout.
      return new ActivityListaBinding((LinearLayout) rootView, agregaProduListButton, buttonsProdu,
          cancelarButton, editLista, elimiProduListButton, eliminarButton, nombreListaComprastxt,
          productosListaEliRecyclerView, productosListaRecyclerView, revisarExistButton, sinProdtxt);
    }
    // Converts the integer ID of the failed lookup into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

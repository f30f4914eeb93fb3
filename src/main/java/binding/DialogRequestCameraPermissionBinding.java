/*
 * Data binding for a layout with no variables and no observed fields. The constructor clears the
 * root's tag and requests one rebind, and each hook then reports nothing pending, accepts no
 * variable and does no binding work.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of layout dialog_request_camera_permission (module com.elrino.common); the layout
 * binds no variables.
 */
public class DialogRequestCameraPermissionBinding extends ViewDataBinding {
  public DialogRequestCameraPermissionBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, even right after the rebind the constructor requests, because there is nothing
    // to bind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // False for every id, telling the caller the variable is not part of this layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}

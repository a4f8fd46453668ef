/*
 * Binds the two subtitle TextViews of a DocumentsActivity on top of what BaseActivity_ViewBinding
 * binds. On unbind it clears them before handing over to the base class.
 */
package de.bradetor.mobil.service.ui.documents;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity_ViewBinding;

public class DocumentsActivity_ViewBinding extends BaseActivity_ViewBinding {
   private DocumentsActivity target;

   public DocumentsActivity_ViewBinding(DocumentsActivity target) {
      // Without an explicit root, the activity window's decor view is searched, so the content
      // view must already be set.
      this(target, target.getWindow().getDecorView());
   }

   public DocumentsActivity_ViewBinding(DocumentsActivity target, View source) {
      super(target, source);
      this.target = target;
      target.subtitleOne = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_line_1, "field 'subtitleOne'", TextView.class);
      target.subtitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_line_2, "field 'subtitleTwo'", TextView.class);
   }

   @Override
   public void unbind() {
      DocumentsActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The own fields are cleared before super.unbind. A repeated call throws because target
         // is already null.
         this.target = null;
         target.subtitleOne = null;
         target.subtitleTwo = null;
         super.unbind();
      }
   }
}

/*
 * Assigns the four injected fields of PositionsReaderFragment by asking the given scope for an
 * instance of each field's type. The fragment triggers this through Toothpick.inject with the app
 * scope in its onCreate.
 */
package de.bradetor.mobil.service.ui.positions;

import de.bradetor.mobil.commons.utils.PermissionUtil;
import de.bradetor.mobil.commons.utils.scanner.QRReader;
import de.bradetor.mobil.service.gears.catalog.CatalogSearchFlow;
import de.bradetor.mobil.service.gears.init.ServiceBlitzdingsConnector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PositionsReaderFragment$$MemberInjector implements  MemberInjector<PositionsReaderFragment> {
  @SuppressWarnings("unchecked")
  @Override public void inject(PositionsReaderFragment target, Scope scope) {
    // These direct assignments only compile while the fragment keeps the fields non-private.
    target.permissionUtil = scope.getInstance(PermissionUtil.class);
    target.blitzdingsConnector = scope.getInstance(ServiceBlitzdingsConnector.class);
    target.qrReader = scope.getInstance(QRReader.class);
    target.searchFlow = scope.getInstance(CatalogSearchFlow.class);
  }
}

package de.bradetor.mobil.service.sync.catalog

import android.content.ContentResolver

import de.bradetor.mobil.commons.utils.PermissionUtil
import de.bradetor.mobil.service.sync.operators.ComServiceOperator

import toothpick.MemberInjector
import toothpick.Scope

class `CatalogDownloadService__MemberInjector`
    : MemberInjector<CatalogDownloadService> {
    override fun inject(target: CatalogDownloadService, scope: Scope) {
        target.permissionUtil = scope.getInstance(PermissionUtil::class.java)
        target.resolver = scope.getInstance(ContentResolver::class.java)
        target.cso = scope.getInstance(ComServiceOperator::class.java)
    }
}

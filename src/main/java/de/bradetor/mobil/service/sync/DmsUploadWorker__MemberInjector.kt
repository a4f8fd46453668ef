package de.bradetor.mobil.service.sync

import de.bradetor.mobil.commons.sync.dimex.DimexComponent
import de.bradetor.mobil.commons.utils.PDSCrashManager

import okhttp3.OkHttpClient

import toothpick.MemberInjector
import toothpick.Scope

// Toothpick sucht diese Klasse über ihren Namen.
class `DmsUploadWorker__MemberInjector` : MemberInjector<DmsUploadWorker> {
  /**
   * This runs from Toothpick.inject in doWork and fills the three lateinit fields from the given
   * scope.
   */
  override fun inject(target: DmsUploadWorker, scope: Scope) {
    target.client = scope.getInstance(OkHttpClient::class.java)
    target.dimexComponent = scope.getInstance(DimexComponent::class.java)
    target.pdsCrashManager = scope.getInstance(PDSCrashManager::class.java)
  }
}

/*
 * Loads the impressum.txt asset once, on the first lifecycle attach, and publishes its whole
 * content as the LiveData text. If the asset is missing or unreadable, text is left unset.
 */
package de.bradetor.mobil.commons.ui.impressum

import androidx.lifecycle.MutableLiveData
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel
import java.io.IOException
import java.io.InputStream
import java.util.Scanner
import toothpick.Scope

class ImpressumViewModel(scope: Scope) : TrampolinViewModel(scope) {

  val text = MutableLiveData<String>()

  override fun onFirstAttachToLifecycle() {
    super.onFirstAttachToLifecycle()
    setText()
  }

  private fun setText() {
    try {
      val inputStream = resources.assets.open("impressum.txt")
      // use closes the stream even if reading throws.
      text.value = inputStream.use { convertStreamToString(it) }
    } catch (e: IOException) {
    }
  }

  private fun convertStreamToString(inputStream: InputStream): String {
    // The \A delimiter matches only at the start of input, so the first token is the entire
    // stream. An empty stream yields an empty string.
    val scanner = Scanner(inputStream).useDelimiter("\\A")
    return if (scanner.hasNext()) scanner.next() else ""
  }
}

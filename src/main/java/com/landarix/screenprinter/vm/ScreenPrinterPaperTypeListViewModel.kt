/*
 * Offers the available paper types without the small roll and reads or stores the chosen one per
 * printer model. getSavedPaperType prefers the name stored for the current model, then falls back
 * to the paper the current printer reports. selectPaperType stores the type at a list position
 * and, when present, the paper size under that type.
 */
package com.landarix.screenprinter.vm

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import com.landarix.basicres.vm.BaseViewModel
import com.landarix.printer.paper.PaperType
import com.landarix.printsdk.constant.Paper
import printer2.PrinterPaperSettings
import print.paper.PaperTypeUtils
import app.printer3.PrinterManager

class ScreenPrinterPaperTypeListViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle) {

  /**
   * Computed once, when the view model is created.
   */
  private val _paperTypeList = PaperTypeUtils.getAvailablePaperTypes()
    .filter { it != PaperType.SMALL_ROLL }
  val paperTypes: List<PaperType> get() = _paperTypeList

  fun getSavedPaperType(): PaperType? {
    val machine = PrinterManager.getCurrentPrinter().getModel()
    val savedName = PrinterPaperSettings.loadPaperType(machine)
    if (savedName != null) {
      // A stored small roll gives null directly, without consulting the printer.
      if ("SMALL_ROLL" == savedName) {
        return null
      }
      // A stored name missing from the filtered list drops through to the printer fallback.
      for (type in _paperTypeList) {
        if (type.name == savedName) {
          return type
        }
      }
    }
    // Fall back to the printer's paper type; a small roll maps to the first listed type.
    val printerPaperType = PaperTypeUtils.toPaperType(PrinterManager.getCurrentPaper())
    if (printerPaperType == PaperType.SMALL_ROLL && _paperTypeList.isNotEmpty()) {
      return _paperTypeList[0]
    }
    // With an empty list, a small roll gives null, the same as an unknown paper.
    return if (printerPaperType == null || printerPaperType == PaperType.SMALL_ROLL) {
      null
    } else {
      printerPaperType
    }
  }

  fun selectPaperType(position: Int, paper: Paper) {
    // position must be a valid index into paperTypes, or this lookup throws.
    val paperType = _paperTypeList[position]
    val machine = PrinterManager.getCurrentPrinter().getModel()
    PrinterPaperSettings.savePaperType(machine, paperType.name)
    if (paper.paperSize != null) {
      PrinterPaperSettings.savePaper(machine, paperType.name, paper.paperSize.name)
    }
  }

  companion object {
    fun isM810Printer(): Boolean {
      // Compares the model name derived from the current printer's device name with "M810";
      // TextUtils.equals also accepts null.
      return TextUtils.equals("M810", PrinterManager.getModelName(PrinterManager.getCurrentPrinter().getDeviceName()))
    }
  }
}

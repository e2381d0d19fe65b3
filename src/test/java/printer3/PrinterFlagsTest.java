package printer3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.landarix.printer.paper.PaperType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.ApiSigner;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer.PaperLoader;

/**
 * PrinterManager's model flags that follow a rule of the tree: tattoo printers are the ones that take tattoo paper
 * (PrinterUtils), the printers with loading steps of their own are PaperLoader's cases, A4 printers have a 216 mm
 * head, the premium printers are the G100 series; water-transfer paper is the decal line (biz line 021, its typefaces),
 * the printers that take tattoo or water-transfer paper are the special line; the small voice page's look goes with
 * the paper types that aren't special, the printer's "tablet" with its wide carriage.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterFlagsTest {

    private final PrinterBase printerBefore = PrinterManager.currentPrinter;
    private final String modelBefore = PrinterManager.currentModel;
    private final PaperType paperBefore = PaperManager.currentType;

    @After
    public void tearDown() {
        PrinterManager.setCurrentPrinter(printerBefore);
        PrinterManager.currentModel = modelBefore;
        PaperManager.currentType = paperBefore;
    }

    private static void use(String model) {
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, model, null);
        PrinterManager.setCurrentPrinter(PrinterManager.createPrinterForModel(model, model, "AA:BB:CC:DD:EE:01"));
    }

    @Test
    public void theLoadingGuideFollowsTheTattooPaperAndPaperLoadersOwnCases() {
        use("A88U");
        assertTrue(PrinterManager.isTattooPrinter());
        assertEquals(5, new PaperLoader().getPapers("A88U").size());
        use("TP81");
        assertEquals(5, new PaperLoader().getPapers("TP81").size());
        use("M08F");
        PaperManager.currentType = PaperType.SINGLE;
        assertFalse(PrinterManager.isTattooPrinter());
        assertEquals(3, new PaperLoader().getPapers("M08F").size());
    }

    @Test
    public void a4AndPremiumFollowThePrinterClass() {
        use("G100");
        assertTrue(PrinterManager.isA4Printer());
        assertTrue(PrinterManager.isPremiumPrinter());
        use("P3100");
        assertFalse(PrinterManager.isA4Printer());
        use("TP83");
        assertFalse(PrinterManager.isPremiumPrinter());
    }

    @Test
    public void waterTransferPaperIsTheDecalLine() {
        use("TK32");
        PaperManager.initPaperType();
        assertTrue(PrinterManager.isInchModel());
        assertTrue(PrinterManager.isPrimaryEndpoint());
        assertTrue(PrinterManager.isDecalDevice());
        assertEquals(ApiSigner.CODE_021, ApiSigner.getBizLine());
        use("TP81");
        PaperManager.initPaperType();
        assertFalse(PrinterManager.isInchModel());
        assertFalse(PrinterManager.isDecalDevice());
    }

    @Test
    public void theSpecialLineIsThePrintersOfTattooOrWaterTransferPaper() {
        use("M08F-WS");
        assertTrue(PrinterManager.isSimulatedMode());
        assertEquals(ApiSigner.CODE_011, ApiSigner.getBizLine());
        use("M08F");
        assertFalse(PrinterUtils.isSpecialOrSimulated());
        assertEquals(ApiSigner.BIZ_LINE_PHA4, ApiSigner.getBizLine());
    }

    @Test
    public void layoutFollowsThePaperTypeAndTheCarriage() {
        use("M02");
        PaperManager.initPaperType();
        assertTrue(PrinterManager.isSmallLayout());
        assertFalse(PrinterManager.isTabletMode());
        use("TK32");
        PaperManager.initPaperType();
        assertTrue(PrinterManager.isLargeModel());
        assertTrue(PrinterManager.shouldFinishPage());
        use("G100");
        assertTrue(PrinterManager.isTabletMode());
    }
}

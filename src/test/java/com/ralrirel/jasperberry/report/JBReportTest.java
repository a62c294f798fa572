/*
 * Tests the JRXML that JBReport assembles, by compiling each result in memory and filling it with
 * one data row. Three static helpers carry that path: compile, then fill, then texts. The
 * overloads of getXMLReportContent tested here take ready-made band XML, band heights with preset
 * elements, or element lists with heights. Because the setters change the shared `report` field,
 * each test relies on JUnit 4 creating a new instance for each test method.
 */
package com.ralrirel.jasperberry.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrirel.jasperberry.elements.JBBorderStyle;
import com.ralrirel.jasperberry.elements.JBColumnBean;
import com.ralrirel.jasperberry.elements.JBFont;
import com.ralrirel.jasperberry.elements.JBImageElement;
import com.ralrirel.jasperberry.elements.JBRectangleElement;
import com.ralrirel.jasperberry.elements.JBReportElement;
import com.ralrirel.jasperberry.elements.JBStyle;
import com.ralrirel.jasperberry.elements.JBStaticTextElement;
import com.ralrirel.jasperberry.elements.JBTextFieldElement;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintImage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JBReportTest {

    /**
     * Provides a per-test folder for the image file, which JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final JBFont font = new JBFont();
    private final List<JBColumnBean> columns = Arrays.asList(new JBColumnBean("name", "Name", 100));
    /**
     * The same font serves as both font arguments, and every test starts from this unmodified
     * report.
     */
    private final JBReport report = new JBReport(new JBPage(JBPageDefinition.A4_PORTRAIT), font, font, "#336699", "#FFFFFF", "#E0E0E0");

    /**
     * Compiles straight from the XML string's UTF-8 bytes, so no file is written.
     */
    static JasperReport compile(String jrxml) throws Exception {
        return JasperCompileManager.compileReport(new ByteArrayInputStream(jrxml.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Fills the report with a single row whose only key, "name", matches the field declared for
     * the one column.
     */
    static List<JRPrintElement> fill(JasperReport compiled, String name) throws Exception {
        Map<String, String> row = new HashMap<String, String>();
        row.put("name", name);
        List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
        rows.add(row);
        JasperPrint print = JasperFillManager.fillReport(compiled, new HashMap<String, Object>(), new JRMapCollectionDataSource(rows));
        return print.getPages().get(0).getElements();
    }

    /**
     * Keeps only text elements, in the page's element order, skipping rectangles and images.
     */
    static List<String> texts(List<JRPrintElement> elements) {
        List<String> result = new ArrayList<String>();
        for (JRPrintElement e : elements) {
            if (e instanceof JRPrintText) {
                result.add(((JRPrintText) e).getFullText());
            }
        }
        return result;
    }

    @Test
    public void callersContentGoesBetweenFieldsAndFoot() throws Exception {
        String detail = "<detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"100\" height=\"20\"/>"
                + "<textFieldExpression><![CDATA[$F{name}]]></textFieldExpression></textField></band></detail>";
        String xml = report.getXMLReportContent(columns, detail);
        // Expects the report head, then one String field per column, then the caller's XML
        // verbatim, then the closing root tag.
        assertEquals(report.getReportHead() + "<field name=\"name\" class=\"java.lang.String\"/>" + detail + "</jasperReport>", xml);
        assertEquals(Arrays.asList("Ann"), texts(fill(compile(xml), "Ann")));
        // Repeating the call must give the same string, so building the XML leaves no state behind
        // in the report.
        assertEquals(xml, report.getXMLReportContent(columns, detail));
    }

    @Test
    public void bandsTakeGivenHeightsAndElements() throws Exception {
        report.setTitleElements(Arrays.<JBReportElement>asList(new JBStaticTextElement("Title", 0, 0, 200, font)));
        report.setColumnHeaderElements(Arrays.<JBReportElement>asList(new JBStaticTextElement("Name", 0, 0, 100, font)));
        report.setDetailElements(Arrays.<JBReportElement>asList(new JBTextFieldElement("name", 0, 0, 100, font)));
        // The assertions tie the first height to the title band, the second to the page header,
        // the third to the column header and the fourth to the detail band.
        JasperReport compiled = compile(report.getXMLReportContent(columns, 40, 0, 30, 20, 0, 0, 0));
        assertEquals(40, compiled.getTitle().getHeight());
        assertEquals(30, compiled.getColumnHeader().getHeight());
        assertEquals(20, compiled.getDetailSection().getBands()[0].getHeight());
        assertEquals(0, compiled.getPageHeader().getHeight());
        assertEquals(Arrays.asList("Title", "Name", "Ann"), texts(fill(compiled, "Ann")));
    }

    @Test
    public void unsetAndTextlessBandsKeepTheirElements() throws Exception {
        // The rectangle has no text, and only the detail band is given elements.
        report.setDetailElements(Arrays.<JBReportElement>asList(new JBRectangleElement(0, 0, 100, 20, "#EEEEEE", null)));
        JasperReport compiled = compile(report.getXMLReportContent(columns, 0, 0, 0, 20, 0, 0, 0));
        // The compiled detail band must keep the rectangle at its own width of 100.
        assertEquals(100, compiled.getDetailSection().getBands()[0].getElements()[0].getWidth());
    }

    @Test
    public void everyBandTakesCallersElements() throws Exception {
        // A real 4x4 PNG is written so the image element points at a file that exists.
        File image = folder.newFile("dot.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", image);
        List<JBReportElement> background = Arrays.<JBReportElement>asList(new JBRectangleElement(0, 0, 555, 50, "#EEEEEE", null));
        List<JBReportElement> title = Arrays.<JBReportElement>asList(new JBStaticTextElement("Title", 0, 0, 200, font),
                new JBImageElement(image.getAbsolutePath(), 300, 0, 20, 20));
        List<JBReportElement> header = Arrays.<JBReportElement>asList(new JBStaticTextElement("Name", 0, 0, 100, 20, font));
        List<JBReportElement> detail = Arrays.<JBReportElement>asList(new JBTextFieldElement("name", 0, 0, 100, 20, font));
        List<JBReportElement> none = Collections.emptyList();
        // Heights follow each band's element list, and empty lists stand in for the bands left
        // blank.
        JasperReport compiled = compile(report.getXMLReportContent(columns, background, 0, title, 30, none, 0,
                header, 20, detail, 20, none, 0, none, 0, none, 0));
        // The background height passed is 0, yet 50 is expected, the bottom of its rectangle at y
        // 0 with height 50.
        assertEquals(50, compiled.getBackground().getHeight());
        List<JRPrintElement> page = fill(compiled, "Ann");
        assertEquals(Arrays.asList("Title", "Name", "Ann"), texts(page));
        // Counts image elements, because texts ignores them; exactly one must appear for the
        // title's image.
        int images = 0;
        for (JRPrintElement e : page) {
            images += e instanceof JRPrintImage ? 1 : 0;
        }
        assertEquals(1, images);
    }

    @Test
    public void stylesAreDefinedBeforeFields() throws Exception {
        JBStyle bordered = new JBBorderStyle("bordered");
        report.setStyles(Arrays.asList(bordered));
        JBStaticTextElement text = new JBStaticTextElement("Boxed", 0, 0, 100, font);
        text.setStyle(bordered);
        // The title band XML comes from JBReportContent, whose height is taken from its lowest
        // element.
        String xml = report.getXMLReportContent(columns, new JBReportContent("title", Arrays.<JBReportElement>asList(text)).getContent());
        // Style definitions must precede the first field declaration in the output.
        assertTrue(xml.indexOf("<style name=\"bordered\"") < xml.indexOf("<field "));
        // The styled static text is expected to be the page's first printed element.
        JRPrintText printed = (JRPrintText) fill(compile(xml), "Ann").get(0);
        assertEquals("Boxed", printed.getFullText());
        // The 0.25 top pen width can only come from the referenced style, so this shows the style
        // was applied.
        assertEquals(0.25f, printed.getLineBox().getTopPen().getLineWidth(), 0f);
    }
}

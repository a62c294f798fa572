/*
 * Tests JRXMLBuilder end to end. Each test builds a report from the `report` helper and column
 * beans, writes the JRXML, then compiles it with JasperReports to check where elements land and
 * what a filled page shows. The report file is a fixed name in the working directory, so these
 * tests share it. The failure test briefly replaces that file with a symbolic link.
 */
package com.ralrirel.jasperberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrirel.jasperberry.elements.JBColumnBean;
import com.ralrirel.jasperberry.elements.JBFont;
import com.ralrirel.jasperberry.report.JBPage;
import com.ralrirel.jasperberry.report.JBPageDefinition;
import com.ralrirel.jasperberry.report.JBReport;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintRectangle;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import org.junit.Test;

public class JRXMLBuilderTest {

    /**
     * Gives every test the same setup: two fonts and three colour strings on the chosen page. The
     * colours reappear as the rectangle backgrounds checked in the first test.
     */
    static JBReport report(JBPageDefinition definition) {
        return new JBReport(new JBPage(definition), new JBFont(12, true, "Cp1252", "#FFFFFF"),
                new JBFont(10, false, "Cp1252", "#000000"), "#336699", "#FFFFFF", "#E0E0E0");
    }

    @Test
    public void buildWritesStyledReportThatFills() throws Exception {
        // Widths sum to 450, which fits the A4 portrait column width of 595 - 20 - 20 = 555.
        List<JBColumnBean> columns = Arrays.asList(new JBColumnBean("name", "Name", 200),
                new JBColumnBean("city", "City", 150), new JBColumnBean("phone", "Phone", 100));
        JRXMLBuilder builder = new JRXMLBuilder(columns, report(JBPageDefinition.A4_PORTRAIT));
        assertTrue(builder.build());
        // A second build on the same builder must also succeed, so build can be called repeatedly
        // and can overwrite the file.
        assertTrue(builder.build());

        // Reads the file the builder just wrote by its fixed relative name.
        JasperReport compiled = JasperCompileManager.compileReport("jasperberry_report.jrxml");
        // No header or detail element may reach past the column width, e.g. one at x 350 of width
        // 100 ends at 450, which is within 555.
        for (JRElement e : compiled.getColumnHeader().getElements()) {
            assertTrue(e.getX() + e.getWidth() <= compiled.getColumnWidth());
        }
        for (JRElement e : compiled.getDetailSection().getBands()[0].getElements()) {
            assertTrue(e.getX() + e.getWidth() <= compiled.getColumnWidth());
        }
        // Each row map is keyed by the column properties, which the report reads as fields.
        List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
        for (String[] row : new String[][] {{"Ann", "Riga", "555-1"}, {"Bo", "Oslo", "555-2"}, {"Cy", "Lima", "555-3"}}) {
            Map<String, String> values = new HashMap<String, String>();
            values.put("name", row[0]);
            values.put("city", row[1]);
            values.put("phone", row[2]);
            rows.add(values);
        }
        JasperPrint print = JasperFillManager.fillReport(compiled, new HashMap<String, Object>(), new JRMapCollectionDataSource(rows));
        List<String> texts = new ArrayList<String>();
        List<Color> rectangles = new ArrayList<Color>();
        for (JRPrintElement e : print.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                texts.add(((JRPrintText) e).getFullText());
            } else if (e instanceof JRPrintRectangle) {
                rectangles.add(e.getBackcolor());
            }
        }
        // Header titles come first, then each row's values in column order, so element order on
        // the page follows column order.
        assertEquals(Arrays.asList("Name", "City", "Phone", "Ann", "Riga", "555-1", "Bo", "Oslo", "555-2", "Cy", "Lima", "555-3"), texts);
        // The expected backgrounds are one header rectangle in the first colour, then one per row
        // alternating between the second and third colours, starting with the second.
        assertEquals(Arrays.asList(new Color(0x336699), Color.WHITE, new Color(0xE0E0E0), Color.WHITE), rectangles);
    }

    @Test
    public void buildFailsWhenTheFileCannotBeWritten() throws Exception {
        Path file = Paths.get("jasperberry_report.jrxml");
        Files.deleteIfExists(file);
        // Writes to /dev/full fail with a no-space error on Linux, so this needs a system with
        // that device and symbolic-link support.
        Files.createSymbolicLink(file, Paths.get("/dev/full"));
        try {
            // Expects a write failure to come back as false, not as an exception.
            assertFalse(new JRXMLBuilder(Arrays.asList(new JBColumnBean("name", "Name", 100)), report(JBPageDefinition.A4_PORTRAIT)).build());
        } finally {
            // Removes the link so later runs can write a real file again.
            Files.delete(file);
        }
    }

    @Test
    public void pageFormatReachesReportHead() {
        // The A3 landscape width of 1190 less the two 20-point margins gives the expected column
        // width of 1150.
        assertTrue(report(JBPageDefinition.A3_LANDSCAPE).getReportHead().contains("pageWidth=\"1190\" pageHeight=\"842\" whenNoDataType=\"BlankPage\" columnWidth=\"1150\""));
        assertTrue(report(JBPageDefinition.A4_PORTRAIT).getReportHead().contains("pageWidth=\"595\" pageHeight=\"842\""));
    }
}

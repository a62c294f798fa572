/*
 * Writes a report's JRXML to the file jasperberry_report.jrxml in the working directory. JBReport
 * generates the XML from the column list. build asks the report for the XML and hands it to
 * saveFile, which encodes it as UTF-8 and replaces any existing file of that name.
 */
package com.ralrirel.jasperberry;

import com.ralrirel.jasperberry.elements.JBColumnBean;
import com.ralrirel.jasperberry.report.JBReport;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class JRXMLBuilder {

    private List<JBColumnBean> columns;
    private JBReport report;

    public JRXMLBuilder(List<JBColumnBean> cols, JBReport report) {
        this.columns = cols;
        this.report = report;
    }

    /**
     * Returns true once the file is written. Any exception from generating or saving is printed
     * and turned into false.
     */
    public boolean build() {
        try {
            saveFile(report.getXMLReportContent(columns));
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private void saveFile(String xml) throws IOException {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream("jasperberry_report.jrxml"), "UTF8"));
            out.write(xml);
            out.close();
        } catch (Exception ex) {
            Logger.getLogger(JRXMLBuilder.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        } finally {
            try {
                out.close();
            } catch (IOException ex) {
                Logger.getLogger(JRXMLBuilder.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}

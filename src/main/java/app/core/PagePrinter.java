package app.core;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.ColorSupported;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.PrinterResolution;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.View;

/**
 A class for printing and previewing JEditorPanes.
 */
public class PagePrinter
{
    public static int defaultResolution = 72;
    public static float defaultPageWidth = 8.5f;
    public static float defaultPageHeight = 11f;
    int dialogX = 100;
    int dialogY = 80;
    GraphicsConfiguration graphicsConfig = null;
    PrintService[] services;
    PrintService service;
    DocFlavor flavor;
    PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();

    //Event listener support.
    Vector jobListeners = new Vector();
    Vector extraList = new Vector();
    Vector serviceListeners = new Vector();

    public PagePrinter()
    {
        //Initialize flavor to null plain AWT printing
        flavor = null;
        //Fill services array with local services of this type
        service = PrintServiceLookup.lookupDefaultPrintService();
        services = PrintServiceLookup.
                   lookupPrintServices(flavor, attributes);
        //There may be no default print service.
        if (service != null) {
            DocFlavor[] f = service.getSupportedDocFlavors();
            for (int i = 0; i < f.length; i++) {
                System.out.println(f[i].getMimeType() + " " + f[i].getRepresentationClassName());

            }
        }

        if (service != null && (services == null || services.length == 0)) {
            services = new PrintService[1];
            services[0] = service;
        }
    }

    /**
     Prints the document in a JEditorPane.
     @param jep The JEditorPane to be printed.
     @return <code>false</code> if the dialog was cancelled or printing
     failed, otherwise <code>true</code>.
     */
    public boolean printEditorPane(JEditorPane jep)
    {
        try {
            //Shows the dialog to the user asking for a printer.
            PrintService ps = showPrintDialog();
            //Previews the page, then prints to the selected printer.
            return printPaneWithService(jep, ps)
                && printDocument(new SimpleDoc(jep.getPrintable(null, null), DocFlavor.SERVICE_FORMATTED.PRINTABLE, null), ps);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    //Methods for setting up the dialog.
    /**
     Sets the GraphicsConfiguration used to display the print dialog.
     A <code>null</code> parameter indicates the default screen
     device.
     @param gc The graphics configuration.
     */
    public void setGraphicsConfig(GraphicsConfiguration gc)
    {
        this.graphicsConfig = gc;
    }

    /**
     Sets the list of printers in the dialog.
     */
    public void setServices(PrintService[] services)
    {
        this.services = services;
    }

    /**
     Sets the PrintService to be selected by default in the
     pull down menu.
     */
    public void setService(PrintService service)
    {
        this.service = service;
    }

    /**
     Sets the DocFlavor passed to the print dialog. Typical flavors are
     DocFlavor.SERVICE_FORMATTED.PAGEABLE and
     DocFlavor.INPUT_STREAM.POSTSCRIPT.
     */
    public void setFlavor(DocFlavor flavor)
    {
        this.flavor = flavor;
    }

    /**
     Sets the AttributeSet to be initially displayed in the Dialog.
     This AttributeSet will also be sent together with
     Print requests.
     */
    public void setAttributes(PrintRequestAttributeSet attrset)
    {
        this.attributes = attrset;
    }

    /**
     Sets the location for the print dialog to be displayed in.
     x, y is defined to be in screen pixels of the primary monitor..
     */
    public void setDialogPosition(int x, int y)
    {
        dialogX = x;
        dialogY = y;
    }

    /**
     Adds a print Job Listener to the listener list. The listeners
     are added to each print job created by printDocument.
     */
    public void addJobListener(PrintJobListener l)
    {
        jobListeners.addElement(l);
    }

    /**
     Removes a job listener from the listener list.
     */
    public void removeJobListener(PrintJobListener l)
    {
        jobListeners.removeElement(l);
    }

    /**
     Adds a PrinterServiceAttributeListener to the listener list.
     The listeners are added to the PrintService used by printDocument.
     */
    public void addServiceListener(PrintServiceAttributeListener l)
    {
        serviceListeners.addElement(l);
    }

    /**
     Removes a service listener from the listener list.
     */
    public void removeServiceListener(PrintServiceAttributeListener l)
    {
        serviceListeners.removeElement(l);
    }

    /**
     Renders a pane into an image sized for the page of the given
     service and shows it in a preview frame.
     @param pane The pane to be rendered.
     @param ps The print service whose page settings are used.
     @return <code>false</code> if the pane or the service is null,
     otherwise <code>true</code>.
     */
    public boolean printPaneWithService(JEditorPane pane, PrintService ps) {
        if (ps == null || pane == null) {
            System.out.println("printJEditorPane: jep or ps is NULL, aborting...");
            return false;
        }

        View v = pane.getUI().getRootView(pane);
        final int w = (int)v.getPreferredSpan(View.X_AXIS);
        final int h = (int)v.getPreferredSpan(View.Y_AXIS);

        PrinterResolution resolution = (PrinterResolution)attributes.get(PrinterResolution.class);
        int res = (resolution == null ? defaultResolution : resolution.getFeedResolution(PrinterResolution.DPI));

        MediaPrintableArea mpa = (MediaPrintableArea)attributes.get(MediaPrintableArea.class);
        float pageX = (mpa == null ? defaultPageWidth : mpa.getWidth(MediaPrintableArea.INCH));
        float pageY = (mpa == null ? defaultPageHeight : mpa.getHeight(MediaPrintableArea.INCH));

        int minY = (int)(res * pageY);
        int pixelsPerPageX = (int)(res * pageX);
        int pixelsPerPageY = Math.max(minY, h);
        ColorSupported cs = ps.getAttribute(ColorSupported.class);
        boolean color = attributes.containsValue(Chromaticity.COLOR) & cs == ColorSupported.SUPPORTED;
        System.out.println("[1] pixelsPerPageX: " + pixelsPerPageX + " minY: " + pixelsPerPageY);
        BufferedImage bimage = new BufferedImage(pixelsPerPageX,
                                                 pixelsPerPageY,
                                                 color ? BufferedImage.TYPE_3BYTE_BGR : BufferedImage.TYPE_BYTE_GRAY);
        Graphics g = bimage.getGraphics();
        g.setClip(0, 0, pixelsPerPageX, pixelsPerPageY);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, pixelsPerPageX, pixelsPerPageY);
        System.out.println("[2]");
        v.paint(g, new Rectangle(0, 0, pixelsPerPageX, pixelsPerPageY));
        System.out.println("[3]");
        JFrame jf = new JFrame();
        PagePrinter.ImagePanel ip = new PagePrinter.ImagePanel(this);
        ip.setImage(bimage);
        JScrollPane jsp = new JScrollPane(ip);
        jf.getContentPane().add(jsp);
        jf.getInsets();
        jf.setBounds(0, 0, w, h);
        jf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        jf.setVisible(true);

        return true;
    }

    /**
     Prints a document (doc).
     @param doc The document to be printed.
     @return a boolean indicating the success of the operation. This means the document WAS sent to to printer.
     */
    public boolean printDocument(Doc doc, PrintService ps)
    throws PrintException
    {

        if (ps == null) return false;
        //Add the service listeners kept by this bean to the service.
        addServiceAttributeListeners(ps);
        //Create a print job from service.
        DocPrintJob prnj = ps.createPrintJob();
        //We add the listeners to the job here - this allows observation
        //of all the events of the job
        addJobListeners(prnj);
        //Send the job to the printer
        prnj.print(doc, attributes);
        return true;
    }

    /**
     Shows the print dialog.
     @return the PrintService chosen by user. If the user cancels
     the printdialog, returns null. This is useful to
     determine if a print job has been made or not.
     */
    public PrintService showPrintDialog()
    {
        return ServiceUI.printDialog(this.graphicsConfig,
                                     dialogX,
                                     dialogY,
                                     services,
                                     service,
                                     flavor,
                                     attributes);
    }

    //Methods to make the JobListeners and AttributeListeners work.

    /*
     Adds all the PrinterServiceAttribute specific listeners to the selected
     PrintService.
     */
    private void addServiceAttributeListeners(PrintService ps)
    {
        int size = serviceListeners.size();
        for (int i = 0; i < size; i++) {
            ps.addPrintServiceAttributeListener(
                (PrintServiceAttributeListener)serviceListeners.get(i));
        }
    }

    /*
     Adds all the PrintJob specific listeners to the given print job.
     */
    private void addJobListeners(DocPrintJob prnj)
    {
        int size = jobListeners.size();
        for (int i = 0; i < size; i++) {
            prnj.addPrintJobListener((PrintJobListener)jobListeners.get(i));
        }
    }

    protected static class ImagePanel extends JPanel
    {
        Image image;

        protected ImagePanel(PagePrinter ppb)
        {
        }

        public void setImage(Image image)
        {
            this.image = image;
            setPreferredSize(new Dimension(image.getWidth(this), image.getHeight(this)));
        }

        public void paint(Graphics g)
        {
            g.drawImage(image, 0, 0, this);
        }
    }
}

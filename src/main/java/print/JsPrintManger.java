/*
 * Keeps one shared PrintImpl printer session and turns lists of PrintEntity rows into printed text
 * lines and barcodes. initPrint must run before every other instance method, because
 * connectPrinter, print, closePrinter and getStringSource all use the printer and Application it
 * stores. connectPrinter is asynchronous: the callback sets isConnection, applies paper and
 * density settings and starts CheckPrinterStatus on success, or shows a toast on failure. print
 * sends each row straight to the printer in list order.
 */
package print;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.example.jslifelibary.R;
import com.printer.sdk.Barcode;
import com.spd.print.jx.constant.ParamsConstant;
import com.spd.print.jx.impl.PrintImpl;
import com.spd.print.jx.inter.IConnectCallback;

import java.util.List;

import print.entity.PrintEntity;
import print.utils.CheckPrinterStatus;

public class JsPrintManger {
    protected static JsPrintManger client;
    private PrintImpl sPrinterImpl;
    private Application application;

    public boolean isConnection = false;

    public String deviceName="未连接";
    public String deviceAddress="未连接";

    /**
     * Creates the instance on first use; the second null check inside the class lock stops two
     * threads that both passed the first check from each building one.
     */
    public static JsPrintManger getInstance(){
        if (client == null){
            synchronized (JsPrintManger.class){
                if (client == null)
                    client = new JsPrintManger();
            }
        }
        return client;
    }

    public void initPrint(Application application){
        this.application = application;
        sPrinterImpl = new PrintImpl();
    }

    public void connectPrinter(){
        Log.d("http","开始连接打印机");
        // The flag is set only by a success callback and cleared on failure, so a failed attempt
        // lets a later call try again.
        if(isConnection){
            return;
        }

        sPrinterImpl.connectPrinter(new IConnectCallback() {
            @Override
            public void onPrinterConnectSuccess() {
                Log.d("http","打印机连接成功");
                isConnection = true;
                // Paper type and density are applied again after every successful connection.
                sPrinterImpl.setAllParams(ParamsConstant.paperType(1), ParamsConstant.density(1));
                CheckPrinterStatus.getInstance(application).startCheck();
            }

            @Override
            public void onPrinterConnectFailed(int errorCode) {
                Log.d("http","打印机连接失败 errorCode = "+errorCode);
                isConnection = false;
                // Error code 103 shows the toast_close message; every other code shows toast_fail.
                if (errorCode!= 103){
                    Toast.makeText(application, getStringSource(R.string.toast_fail),Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(application, getStringSource(R.string.toast_close),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void closePrinter(){
        sPrinterImpl.closeConnect();
    }

    public PrintImpl getPrinterImpl(){
        return sPrinterImpl;
    }

    public String getStringSource(int id){
        return application.getResources().getString(id);
    }

    public void print(List<PrintEntity> list){
        // The printer is initialised again at the start of each batch, before any row is sent.
        sPrinterImpl.initPrinter();
        for (int i=0;i<list.size();i++){
            PrintEntity printEntity=list.get(i);
            // Type 0 rows print as text and type 1 rows as barcodes; rows of any other type are
            // skipped without notice.
            if(printEntity.getType()==0){
                sPrinterImpl.setFont( 0, printEntity.getDoubleWidth(), printEntity.getDoubleHeight(), printEntity.getBold(), printEntity.getUnderline());
                sPrinterImpl.setPrinter(2, printEntity.getPosition());
                // A newline is appended so each text row ends its own line; a null content prints
                // as the text "null".
                sPrinterImpl.printText(printEntity.getContent()+"\n");
            }else if(printEntity.getType()==1){
                Barcode code = new Barcode((byte) 0x66, 0, 76, 6,printEntity.getContent());
                // Barcode rows ignore the entity's style and position fields and always pass 1 as
                // the position.
                sPrinterImpl.setPrinter(2, 1);
                sPrinterImpl.printBarCode(code);
            }
        }

    }
}

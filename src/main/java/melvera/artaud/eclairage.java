/*
 * Shows a web page inside the activity, with the page address and the window title both read from
 * the activity's private preferences under the keys "address_modulo" and "appli_name". On creation
 * it builds the web view from the saved address and sets the saved name as title. Choosing any
 * options menu item swaps the screen for a form prefilled from those keys. Saving the form writes
 * both keys, updates the title and rebuilds the web view, which then loads the new address.
 */
package melvera.artaud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class eclairage extends AppCompatActivity {


    /**
     * Resetting the content view here also discards the form after a save. Clearing the cache
     * makes the page load fresh after an address change.
     */
    public void initializeWebView() {
        setContentView(R.layout.activity_eclairage);
        WebView myWebView = findViewById(R.id.webview);
        myWebView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        myWebView.clearCache(true);
        myWebView.loadUrl(load_address());
    }

    /**
     * Returns null when no address has been saved yet, as on first launch.
     */
    public String load_address(){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString("address_modulo", null);
    }

    public String load_name(){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString("appli_name", null);
    }

    /**
     * apply updates the in-memory value at once, so an immediate load_address already sees the new
     * address.
     */
    public void save_address(String address_modulo){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("address_modulo", address_modulo);
        editor.apply();
    }

    public void save_name(String appli_name){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("appli_name", appli_name);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set after the layout, from the stored name, which is null until a name is
        // saved.
        this.initializeWebView();
        this.setTitle(this.load_name());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is not checked, so every menu choice opens the same form in place of the web
        // view.
        setContentView(R.layout.popup);
        String address_modulo = this.load_address();
        EditText editAdress = findViewById(R.id.adress_input);
        editAdress.setText(address_modulo);
        String appli_name = this.load_name();
        EditText editName = findViewById(R.id.name_input);
        editName.setText(appli_name);
        Button Enregistrer = findViewById(R.id.sauve);
        Enregistrer.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       EditText editAdress = findViewById(R.id.adress_input);
                       save_address(editAdress.getText().toString());
                       EditText editName = findViewById(R.id.name_input);
                       save_name(editName.getText().toString());
                       setTitle(editName.getText().toString());
                       Toast.makeText(eclairage.this,"Configuration enregistrée",Toast.LENGTH_SHORT).show();
                       // Rebuilding the web view leaves the form and loads the address just saved.
                       initializeWebView();
                   }
                });
        return super.onOptionsItemSelected(item);
    }
}

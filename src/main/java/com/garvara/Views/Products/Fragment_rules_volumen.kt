/*
 * Shows two strings in the fragment's two text views. It reads them from the arguments bundle that
 * newInstance writes under the keys texto1 and texto2.
 */
package com.garvara.Views.Products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garvara.R

class Fragment_rules_volumen : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_rules_volumen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The values come from arguments, which the framework keeps when it recreates the
        // fragment. Without them both values are null.
        val texto1 = arguments?.getString("texto1")
        val texto2 = arguments?.getString("texto2")

        val textView1: TextView = view.findViewById(R.id.textView1)
        val textView2: TextView = view.findViewById(R.id.textView2)

        textView1.text = texto1
        textView2.text = texto2
    }


    companion object {
        /**
         * Use this factory instead of the constructor, so the arguments bundle is set before the
         * fragment is attached.
         */
        fun newInstance(texto1: String, texto2: String): Fragment_rules_volumen {
            val fragment = Fragment_rules_volumen()
            val args = Bundle()
            args.putString("texto1", texto1)
            args.putString("texto2", texto2)
            fragment.arguments = args
            return fragment
        }
    }

}

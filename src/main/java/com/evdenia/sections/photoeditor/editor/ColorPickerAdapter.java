package com.evdenia.sections.photoeditor.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.happysundaygreetings.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one swatch per color in the list, in list order, and reports the tapped color to the
 * listener.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {

    private ColorSelectListener listener;

    private List<Integer> colors;
    private Context context;
    private LayoutInflater inflater;

    ColorPickerAdapter(Context context) {
        // Uses the twelve colors from getDefaultColors, resolved against this context.
        this(context, getDefaultColors(context));
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    ColorPickerAdapter(Context context, List<Integer> colors) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list is kept as given, so its order is the swatch order and its size is the item
        // count.
        this.colors = colors;
    }

    /**
     * Função para retornar uma lista de cores padrões que serão exibidas no
     * RecyclerView do dialog para que o usuário selecione.
     *
     * @param context
     *
     * @return lista das cores
     */
    public static List<Integer> getDefaultColors(Context context) {
        // ContextCompat.getColor resolves each resource to an ARGB int for this context; the add
        // order below is the order the swatches appear in.
        List<Integer> colorList = new ArrayList<>();

        colorList.add(ContextCompat.getColor(context, R.color.blue_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.brown_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.green_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.orange_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.red_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.black));
        colorList.add(ContextCompat.getColor(context, R.color.red_orange_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.sky_blue_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.violet_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.white));
        colorList.add(ContextCompat.getColor(context, R.color.yellow_color_picker));
        colorList.add(ContextCompat.getColor(context, R.color.yellow_green_color_picker));

        return colorList;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder colorViewHolder, final int position) {

        //bind the color to the colorView
        colorViewHolder.colorView.setBackgroundColor(colors.get(position));

    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        ColorViewHolder viewHolder = new ColorViewHolder(view);
        return viewHolder;
    }

    /**
     * Classe que implementa a interface de clique nas cores do adapter para
     * respondera ações de toque na cor
     */
    class ColorViewHolder extends RecyclerView.ViewHolder {
        View colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.colorView = itemView.findViewById(R.id.color_picker_view);

            //OnClick na cor
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set are ignored.
                    if (listener != null) {
                        // The position is read at tap time, so the color matches the item this
                        // holder currently shows, not the one it was created for.
                        listener.onColorSelected(colors.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    /**
     * Função que adiciona um listener para que a classe principal acompanhe os eventos
     * de clique em uma das cores do adapter
     *
     * @param listener listener de eventos
     */
    public void setOnColorSelectedListener(ColorSelectListener listener) {
        // Only one listener is kept; a later call replaces it, and null stops notifications.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public interface ColorSelectListener {

        /**
         * Função de listener para eventos de clique na cor para ser
         * usada pela classe principal e tomar as ações cabíveis.
         *
         * @param color      cor selecionada
         */
        void onColorSelected(int color);
    }
}

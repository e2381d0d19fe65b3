/*
 * Builds a fixed list of nine postcards in a set order: five in SMALL_IMAGE mode followed by four
 * in BIG_IMAGE mode. Each postcard gets two string resource ids from EventIds.StringIds. Every
 * call returns a new list, so changing one result does not affect later calls.
 */
package app.selvolia.data;

import app.selvolia.config.EventIds;

import com.landarix.selvolia.model.entity.Postcard;

import java.util.ArrayList;
import java.util.List;

public class PostcardListProvider {

    public PostcardListProvider() {
    }

    /**
     * The int argument is ignored, and this builds the same provider as the no-argument
     * constructor.
     */
    public PostcardListProvider(int i) {
    }

    public List<Postcard> getPostcards() {
        List<Postcard> postcards = new ArrayList<>();

        postcards.add(new Postcard(Postcard.Mode.SMALL_IMAGE, EventIds.StringIds.S1, EventIds.StringIds.R1));
        postcards.add(new Postcard(Postcard.Mode.SMALL_IMAGE, EventIds.StringIds.U1, EventIds.StringIds.T1));
        postcards.add(new Postcard(Postcard.Mode.SMALL_IMAGE, EventIds.StringIds.W1, EventIds.StringIds.V1));
        postcards.add(new Postcard(Postcard.Mode.SMALL_IMAGE, EventIds.StringIds.Y1, EventIds.StringIds.X1));
        postcards.add(new Postcard(Postcard.Mode.SMALL_IMAGE, EventIds.StringIds.a2, EventIds.StringIds.Z1));

        postcards.add(new Postcard(Postcard.Mode.BIG_IMAGE, EventIds.StringIds.K1, EventIds.StringIds.J1));
        postcards.add(new Postcard(Postcard.Mode.BIG_IMAGE, EventIds.StringIds.M1, EventIds.StringIds.L1));
        postcards.add(new Postcard(Postcard.Mode.BIG_IMAGE, EventIds.StringIds.O1, EventIds.StringIds.N1));
        postcards.add(new Postcard(Postcard.Mode.BIG_IMAGE, EventIds.StringIds.Q1, EventIds.StringIds.P1));

        return postcards;
    }

}

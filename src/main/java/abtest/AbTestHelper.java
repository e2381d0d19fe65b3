/*
 * Requests every test group of the user on an io thread, keeps those whose scene string equals the
 * given scene's, and saves them as that scene's list.
 */
package abtest;

import java.util.ArrayList;
import java.util.List;

import app.api2.AbTestApi;
import app.api4.ApiManager;
import com.landarix.basiclib.ab.model.entity.AbTest;
import com.landarix.basiclib.ab.utils.AbTestFacade;
import com.landarix.phomemo.model.enums.AbTestScene;

import io.reactivex.rxjava3.schedulers.Schedulers;
import logging.Logger2;

/** Fetches the user's A/B test groups and stores those of one scene, where that scene's pages read them (AbTestFacade). */
public class AbTestHelper {

    public void load(AbTestScene scene) {
        ApiManager.createService(AbTestApi.class).getUserTestData()
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    List<AbTest> ofScene = new ArrayList<>();
                    // With no data the scene is still saved, with an empty list; a failed request
                    // is only logged and nothing is saved.
                    if (result.data != null) {
                        for (AbTest test : result.data) {
                            if (scene.getScene().equals(test.getScene())) {
                                ofScene.add(test);
                            }
                        }
                    }
                    AbTestFacade.saveAbTestList(scene.getScene(), ofScene);
                }, Logger2::error);
    }
}

/*
 * The text recognised in an uploaded answer picture.
 */
package com.calravex.cyvelor.entity;

public class CharacterRecognitionEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The recognised text sits one level down, and result is null until it is set, so
     * getResult().getCharacters() throws on an entity that never received a result.
     */
    public static class ResultBean {
        private String characters;

        public String getCharacters() {
            return characters;
        }

        public void setCharacters(String characters) {
            this.characters = characters;
        }
    }
}
